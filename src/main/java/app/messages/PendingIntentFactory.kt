/*
 * Builds the PendingIntents a notification needs: one for its content, one for a tap and one for
 * each action button. createNotificationPendingIntent and createActionPendingIntent pick a target
 * in a fixed order of precedence. They pass it to buildUrlPendingIntent, buildIntentPendingIntent
 * or buildStackedPendingIntent, which choose the PendingIntent kind and whether a back stack is
 * built. The tap builders first build that target only to see whether it opens an activity. When
 * SdkVersions.isAtLeastS() holds and it does, they return an activity PendingIntent for
 * NotificationActivity; otherwise they return a broadcast. Request codes come from the
 * notification bundle or from the clock, and every flag set passes through withImmutableFlag.
 */
package app.messages

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.TaskStackBuilder
import com.fentetec.mobile.sdk.MessageActivity
import com.fentetec.mobile.sdk.NotificationBundle
import com.fentetec.mobile.sdk.NotificationCategory
import com.fentetec.mobile.sdk.internal.NotificationActivity
import com.fentetec.mobile.sdk.model.Message
import app.fentetec.internal.withImmutableFlag
import app.fentetec.internal.resolveActionState
import notifications.NotificationBuilder
import analytics.events.AppActionState

/**
 * Holds no mutable state of its own, so one instance can build any number of PendingIntents for
 * the same context and notification configuration.
 */
@Suppress("SameParameterValue")
class PendingIntentFactory(
    private val context: Context,
    private val notificationConfig: NotificationBuilder,
) {
    private val intentBuilder = StateHandler.getInstance().getState()
    private val notificationManager = TaskStackBuilder.create(context)
    /**
     * Shared by the tap broadcasts and the NotificationActivity intents, which rely on request
     * codes rather than flags to stay distinct.
     */
    private val basePendingIntentFlags =
        withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * The mask clears the top bits, so the code is never negative and lies in 0..268435455,
     * wrapping about every 74.6 hours; for example 0x123456789 becomes 0x3456789. Two calls in the
     * same millisecond get the same code, and with FLAG_UPDATE_CURRENT the later call replaces the
     * extras of the earlier PendingIntent.
     */
    private fun currentTimeRequestCode(): Int =
        (System.currentTimeMillis() and 0x0FFFFFFF).toInt()

    /**
     * The launch intent, when there is one, goes on the stack first so that Back from the target
     * intent returns into the app. Each call builds its own stack, so intents added by earlier
     * calls are not carried over.
     */
    fun buildStackedPendingIntent(requestCode: Int, intent: Intent, flags: Int, bundle: Bundle?): PendingIntent? {
        val notificationManager = TaskStackBuilder.create(context)
        intentBuilder.getLaunchIntent(context, bundle)?.let { notificationManager.addNextIntent(it) }
        notificationManager.addNextIntent(intent)
        // The requested flags are wrapped again here, so callers may pass raw or already wrapped
        // values.
        return notificationManager.getPendingIntent(requestCode, withImmutableFlag(flags))
    }

    fun buildIntentPendingIntent(intent: Intent, bundle: Bundle): PendingIntent? {
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
        // Extras on the intent itself may override the default flags and request code.
        val flags = withImmutableFlag(
            intent.getIntExtra(
                "com.fentetec.mobile.sdk.EXTRA_KEY_FLAGS",
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val requestCode =
            intent.getIntExtra("com.fentetec.mobile.sdk.EXTRA_KEY_REQUEST_CODE", currentTimeRequestCode())
        // The bundle is merged only after the overrides are read, so keys in the bundle cannot
        // change the flags or request code chosen above.
        intent.putExtras(bundle)
        var pendingIntent: PendingIntent? = null
        val componentName = intent.component
        var clazz: Class<*>? = null
        // An intent without a component skips both blocks below, and the method returns null.
        if (componentName != null) {
            try {
                clazz = Class.forName(componentName.className)
            } catch (e: ClassNotFoundException) {
                // When the named class is missing, the PendingIntent falls back to the launch
                // intent. clazz stays null, so the when block is skipped and this fallback is
                // returned.
                val appPackageIntent =
                    intentBuilder.getLaunchIntent(context, bundle)
                pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    appPackageIntent,
                    flags
                )
                StateHandler.getInstance().policy.w(
                    "FentetecMobile",
                    "Failed to find class \"" + componentName.className + "\" while building Notification PendingIntent, reverting to Application's Launcher Activity: " + appPackageIntent
                )
            }
        }
        if (clazz != null) {
            // The first matching branch wins, so MessageActivity subclasses take the stacked path
            // even if they are also Activities.
            when {
                MessageActivity::class.java
                    .isAssignableFrom(clazz) -> {
                    pendingIntent = buildStackedPendingIntent(
                        requestCode,
                        intent,
                        flags,
                        bundle
                    )
                }
                Activity::class.java
                    .isAssignableFrom(clazz) -> {
                    pendingIntent = PendingIntent.getActivity(
                        context, requestCode, intent, flags
                    )
                }
                Service::class.java.isAssignableFrom(clazz) -> {
                    pendingIntent = PendingIntent.getService(
                        context,
                        requestCode,
                        intent,
                        flags
                    )
                }
                BroadcastReceiver::class.java
                    .isAssignableFrom(clazz) -> {
                    pendingIntent = PendingIntent.getBroadcast(
                        context, requestCode, intent, flags
                    )
                }
                else -> {
                    // A class that resolves but is of no supported kind makes the call fail,
                    // rather than return null.
                    throw IllegalArgumentException("All Intents used in notifications should be explicitly defined with an Activity, Service or BroadcastReceiver class")
                }
            }
        }
        return pendingIntent
    }

    /**
     * Precedence runs as follows: a URL when parser.q() holds and parser.j() is non-null, then the
     * configured intent, then a usable messageId opening MessageActivity, and last the launch
     * intent. Null is returned only when none of these applies.
     */
    fun createNotificationPendingIntent(bundle: Bundle): PendingIntent? {
        val parser = NotificationBundle(bundle)
        val messageId = parser.l()
        val intent = notificationConfig.intent
        val pendingIntent: PendingIntent?
        pendingIntent = if (parser.q() && parser.j() != null) {
            val deepLink = parser.j()!!
            buildUrlPendingIntent(deepLink, bundle)
        } else {
            notificationConfig.action
            when {
                intent != null -> {
                    // The messageId is copied into the bundle only when it is non-empty, so the
                    // configured intent receives it only in that case.
                    if (!TextUtils.isEmpty(messageId)) {
                        bundle.putString(
                            "com.fentetec.mobile.sdk.MESSAGE_ID", messageId
                        )
                    }
                    buildIntentPendingIntent(intent, bundle)
                }
                // The literal string "null" is treated as having no message, just like null or
                // empty.
                messageId != null && messageId.isNotEmpty() && "null" != messageId -> {
                    bundle.putString("com.fentetec.mobile.sdk.MESSAGE_ID", messageId)
                    val newIntent = MessageActivity
                        .intentForMessage(context, bundle, messageId)
                    // NEW_TASK is added because the activity is started from a PendingIntent
                    // rather than from within an existing task.
                    newIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    buildStackedPendingIntent(
                        currentTimeRequestCode(),
                        newIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        bundle
                    )
                }
                else -> {
                    val launchIntent =
                        intentBuilder.getLaunchIntent(context, bundle)
                    if (launchIntent != null) {
                        buildIntentPendingIntent(launchIntent, bundle)
                    } else {
                        null
                    }
                }
            }
        }
        return pendingIntent
    }

    /**
     * The notification's target is built here only to test isActivity, and is then discarded in
     * favour of the NotificationActivity intent. Broadcasts and services, or builds where
     * isAtLeastS() is false, get a tap broadcast instead.
     */
    fun createTapPendingIntent(bundle: Bundle, message: Message?): PendingIntent {
        val notificationBundle = NotificationBundle(bundle)
        if (SdkVersions.isAtLeastS()) {
            val notificationPendingIntent =
                createNotificationPendingIntent(notificationBundle.g())
            val createActivity = (notificationPendingIntent != null) && (notificationPendingIntent.isActivity)
            if (createActivity) {
                return createNotificationActivityIntent(notificationBundle, null)
            }
        }
        val intent = intentBuilder.createMessageIntent(
            context,
            notificationBundle.g(),
            "com.fentetec.mobile.sdk.NOTIFICATION_TAPPED",
            notificationBundle.l(),
            message
        )
        // The request code comes from notificationBundle.c(), the same value
        // createNotificationActivityIntent uses for a plain tap.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationBundle.c(),
            intent,
            basePendingIntentFlags
        )
        return pendingIntent
    }

    fun createNotificationActivityIntent(notificationBundle: NotificationBundle, actionWrapper: NotificationCategory.a_2?): PendingIntent {
        val notifiedActivityIntent = Intent(context, NotificationActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a NotificationActivity already on top of the task
        // instead of stacking another copy.
        notifiedActivityIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        notifiedActivityIntent.putExtras(notificationBundle.g())
        if (actionWrapper != null) {
            notifiedActivityIntent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_ACTION_TAPPED")
            notifiedActivityIntent.putExtra("action_title", actionWrapper.b)
        } else {
            notifiedActivityIntent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_TAPPED")
        }
        // PendingIntents that differ only in extras are treated as the same one, so each action
        // gets its own request code. This keeps FLAG_UPDATE_CURRENT from overwriting another
        // button's action_title.
        val requestCode = if (actionWrapper == null) {
            notificationBundle.c()
        } else {
            notificationBundle.b(actionWrapper.b.toString())
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            notifiedActivityIntent,
            basePendingIntentFlags
        )
        return pendingIntent
    }

    fun createActionPendingIntent(actionWrapper: NotificationCategory.a_2, bundle: Bundle): PendingIntent? {
        val notificationBundle = NotificationBundle(bundle)
        val actionsJson = notificationBundle.d()
        // Missing JSON, a missing entry under actionWrapper.c or a missing key under
        // actionWrapper.b all yield "", which blocks the URL branch below.
        val fentetecClickUrl: String = if (actionsJson != null) {
            val actions = actionsJson
                .optJSONObject(actionWrapper.c)
            actions?.optString(actionWrapper.b.toString(), "") ?: ""
        } else {
            ""
        }
        // A URL is used only when the action resolves to the foreground state and the URL is not
        // blank. Otherwise an action with actionWrapper.a set gets its own builder, and any other
        // action falls back to the notification's content intent.
        val intent = if (actionWrapper.resolveActionState() == AppActionState.ACTION_STATE_FOREGROUND && fentetecClickUrl.isNotBlank()) {
            buildUrlPendingIntent(fentetecClickUrl, bundle)
        } else if (actionWrapper.a != null) {
            NotificationActionBuilder(actionWrapper, context, notificationBundle)
                .pendingIntent
        } else {
            createNotificationPendingIntent(bundle)
        }
        return intent
    }

    /**
     * Mirrors createTapPendingIntent for a button. Request codes come from notificationBundle.b
     * with the action's b value, so each button's broadcast stays separate.
     */
    fun createActionTapPendingIntent(actionWrapper: NotificationCategory.a_2, bundle: Bundle, message: Message?): PendingIntent {
        val notificationBundle = NotificationBundle(bundle)
        if (SdkVersions.isAtLeastS()) {
            val actionPendingIntent = createActionPendingIntent(actionWrapper, notificationBundle.g())
            val createActivity = (actionPendingIntent != null) && (actionPendingIntent.isActivity)
            if (createActivity) {
                return createNotificationActivityIntent(notificationBundle, actionWrapper)
            }
        }
        val intent = intentBuilder.createMessageIntent(context, notificationBundle.g(), "com.fentetec.mobile.sdk.NOTIFICATION_ACTION_TAPPED", notificationBundle.l(), message)
        intent.putExtra("action_title", actionWrapper.b)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationBundle.b(actionWrapper.b.toString()),
            intent,
            basePendingIntentFlags
        )
        return pendingIntent
    }

    fun buildUrlPendingIntent(deepLink: String, bundle: Bundle): PendingIntent? {
        // The VIEW intent has no component, so the system resolves it from the URI. It is stacked
        // over the launch intent, when there is one, so Back returns into the app.
        val intent = Intent()
        intent.putExtras(bundle)
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(deepLink)
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
        // A fresh clock-based code keeps successive URL intents from replacing one another, except
        // within the same millisecond.
        val requestCode = currentTimeRequestCode()
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        return buildStackedPendingIntent(requestCode, intent, flags, bundle)
    }
}
