/*
 * Registers a fixed set of notification categories on the given builder, each identified by an id
 * string and holding one or two labelled actions. Every action uses the same default icon and
 * PendingIntent.FLAG_UPDATE_CURRENT, under which a later PendingIntent for a matching Intent keeps
 * the existing one but replaces its extras. The two categories with two actions give their second
 * action the shared intent field, while every other action is added with a null Intent.
 */
package app.messages

import android.app.PendingIntent
import android.content.Intent
import com.fentetec.mobile.sdk.NotificationCategory
import notifications.ActionDefaults
import notifications.NotificationBuilder

internal class NotificationCategoryRegistrar() {

    /**
     * One empty Intent, created with the registrar and shared by the "No" and "Decline" actions.
     */
    val intent: Intent = Intent()

    /**
     * Each call passes all eleven categories to addCategory again.
     */
    fun registerCategories(notificationConfig: NotificationBuilder) {
        // Within a category, actions are chained in the order shown, so "Yes" is added before
        // "No".
        notificationConfig.addCategory(
            NotificationCategory("st_cat_yes_no")
                .a(ActionDefaults.ICON, "Yes", null, PendingIntent.FLAG_UPDATE_CURRENT)
                .a(ActionDefaults.ICON, "No", intent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_accept_decline")
                .a(ActionDefaults.ICON, "Accept", null, PendingIntent.FLAG_UPDATE_CURRENT)
                .a(ActionDefaults.ICON, "Decline", intent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_learn_more")
                .a(ActionDefaults.ICON, "Learn More", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_next_step")
                .a(ActionDefaults.ICON, "Next Step", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_view")
                .a(ActionDefaults.ICON, "View", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_shop_now")
                .a(ActionDefaults.ICON, "Shop Now", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_add")
                .a(ActionDefaults.ICON, "Add", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_watch")
                .a(ActionDefaults.ICON, "Watch", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_subscribe")
                .a(ActionDefaults.ICON, "Subscribe", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_share")
                .a(ActionDefaults.ICON, "Share", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        notificationConfig.addCategory(
            NotificationCategory("st_cat_continue")
                .a(ActionDefaults.ICON, "Continue", null, PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

}
