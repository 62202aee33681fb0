/*
 * Turns a tapped drawer menu entry into one analytics Event. Every entry shares the same event
 * name and differs only in the string under "name". drawerItemClick picks the label and passes the
 * pair to EventParamFactory.toStringParam before wrapping it in a new Event.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import app.drawer.DrawerMenuItem

object DrawerItemClickFactory {

    /**
     * The when is used as a value with no else branch, so it compiles only while it names every
     * DrawerMenuItem subtype. Adding a menu item therefore forces a new label here. Labels are
     * fixed strings and do not come from class names. For example, MyZentaDor yields
     * "my_payment_cards" and Logout yields "log_out".
     */
    fun drawerItemClick(
            menuItem: DrawerMenuItem
    ) = Event(
            "click_home_drawer_item",
            EventParamFactory.toStringParam(
                    "name" to when (menuItem) {
                        is DrawerMenuItem.AccountDetails -> "account_details"
                        is DrawerMenuItem.MyZentaDor -> "my_payment_cards"
                        is DrawerMenuItem.WbcKeyTag -> "wbc_card_settings"
                        is DrawerMenuItem.SyvaLio -> "aasf_card_settings"
                        is DrawerMenuItem.Edr -> "edr_card_settings"
                        is DrawerMenuItem.FindBp -> "find_a_bp"
                        is DrawerMenuItem.MyPromotions -> "my_promotions"
                        is DrawerMenuItem.Momentum -> "add_momentum"
                        is DrawerMenuItem.TransactionHistory -> "transaction_history"
                        is DrawerMenuItem.Messages -> "messages"
                        is DrawerMenuItem.LeaveFeedback -> "in_app_feedback"
                        is DrawerMenuItem.ContactSupport -> "contact_support"
                        is DrawerMenuItem.TermsAndConditions -> "terms_and_conditions"
                        is DrawerMenuItem.PrivacyPolicy -> "privacy_policy"
                        is DrawerMenuItem.Logout -> "log_out"
                        is DrawerMenuItem.ThumbsUp -> "thank_you_button"
                        is DrawerMenuItem.Notifications -> "notification_settings"
                        is DrawerMenuItem.Version -> "version"
                        is DrawerMenuItem.DeleteAccount -> "delete_account"
                    }
            )
    )
}
