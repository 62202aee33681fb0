/*
 * Handles a tap on an in-app message. It logs a MESSAGE_IN_APP_TAP session event, then builds an
 * intent and dispatches it from the tracked activity. The intent is a copy of the client's
 * explicit intent with the broadcast extras merged in, or else a MessageActivity intent started in
 * a new task. The intent's component class is resolved by reflection to choose between starting a
 * service, starting an activity or sending a broadcast. Without a message extra or a live
 * activity, nothing is logged or dispatched.
 */
package app.messages

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.tracking.SessionEvent
import app.tracking.SessionEventCode
import com.fentetec.mobile.sdk.MessageActivity
import com.fentetec.mobile.sdk.model.Message
import java.lang.ref.WeakReference

public class InAppTapReceiver : BroadcastReceiver() {
    var activityRef: WeakReference<Activity> = WeakReference<Activity>(null as Activity?)
    override fun onReceive(context: Context, intent: Intent) {
        val parcelableExtra: Message? =
            intent.getParcelableExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE")
        if (parcelableExtra == null) {
            return
        }
        val realActivity: Activity = activityRef.get() ?: return
        val messageId: String = parcelableExtra.messageId
        val sdk: StateHandler = StateHandler.Companion.getInstance()
        val eventLogger: EventLogger? = sdk.eventLogger
        // The session hash comes from the event logger's pending event name and is null when there
        // is no logger.
        val sessionHash: String? = eventLogger?.pendingEventName?.get()
        val sessionEvent: SessionEvent = SessionEvent(
            _code = SessionEventCode.MESSAGE_IN_APP_TAP,
            notificationId = messageId,
            sessionHash = sessionHash,
        )
        sdk.logSessionEvent(sessionEvent)
        val extras: Bundle? = intent.extras
        val intent2: Intent
        val explicitIntent: Intent? = sdk.client.getIntent()
        if (explicitIntent != null) {
            // The Intent copy constructor is used, so merging extras leaves the client's stored
            // intent unchanged.
            intent2 = Intent(explicitIntent)
            if (extras != null) {
                intent2.putExtras(extras)
            }
        } else {
            // The fallback intent is built from the activity, all incoming extras and the message.
            intent2 = MessageActivity.intentForMessage(realActivity, extras, parcelableExtra)
            // Intent.FLAG_ACTIVITY_NEW_TASK
            intent2.addFlags(268435456)
        }
        // An intent with no component, or a class name that fails to load (logged as an error),
        // leaves the class null, and then nothing is dispatched.
        val defaultActivity: ComponentName? = intent2.component
        var defaultActivityClass: Class<*>? = null
        if (defaultActivity != null) {
            val className: String = defaultActivity.getClassName()
            try {
                defaultActivityClass = Class.forName(className)
            } catch (classNotFound: ClassNotFoundException) {
                val policy: Policy = sdk.policy
                policy.logError(
                    "FentetecMobile",
                    "Failed to find class \"" + className + "\" while building Intent from In-App Notification interaction."
                )
            }
        }
        // Service is checked first, then Activity, then BroadcastReceiver. A class matching none
        // of them makes onReceive throw IllegalArgumentException.
        if (defaultActivityClass != null) {
            if (Service::class.java.isAssignableFrom(defaultActivityClass)) {
                realActivity.startService(intent2)
                return
            }
            if (Activity::class.java.isAssignableFrom(defaultActivityClass)) {
                realActivity.startActivity(intent2)
                return
            }
            if (BroadcastReceiver::class.java.isAssignableFrom(defaultActivityClass)) {
                realActivity.sendBroadcast(intent2)
                return
            }
            throw IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class")
        }
    }
}
