/*
 * Turns in-app message broadcasts into an on-screen notification over the tracked activity.
 * onReceive takes the message straight from a parcelable extra, or else fetches it by id in the
 * background with retries, and both paths end in showMessage. showMessage consults the optional
 * display listener, then builds an InAppNotificationView that records an impression and
 * rebroadcasts the message as DISPLAY_STREAM when clicked. activityRef must be set before
 * broadcasts arrive, or nothing is shown.
 */
package app.messages

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import analytics.events.ImpressionType
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fentetec.internal.ErrorHandler
import app.fentetec.internal.launchRunnableWithBackoffDefaults
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import notifications.ApiError
import java.lang.ref.WeakReference

public class InAppDisplayReceiver : BroadcastReceiver() {
    /**
     * Starts empty, so messages that arrive before an activity is assigned are dropped in
     * showMessage.
     */
    var activityRef: WeakReference<Activity> = WeakReference<Activity>(null as Activity?)
    override fun onReceive(context: Context, intent: Intent) {
        // With the in-app flag in MessageCache off, every broadcast is ignored, even one that
        // carries a full message.
        val isInAppEnabled: Boolean = MessageCache.inAppEnabled
        if (isInAppEnabled) {
            val message: Message? =
                intent.getParcelableExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE")
            // A full message takes priority, and the id extra is read only when no parcelable
            // message is present.
            if (message != null) {
                showMessage(message)
                return
            }
            val messageId: String? = intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID")
            if (messageId != null) {
                val sdk: StateHandler = StateHandler.Companion.getInstance()
                // The fetch runs on the SDK's default scope through GetMessageRunnable with the
                // backoff helper. Success hands the message to showMessage, and failure goes to
                // MessageLoadErrorHandler. With neither extra present, nothing happens.
                launchRunnableWithBackoffDefaults(
                    sdk.defaultScope,
                    "get_message",
                    RequestRunnable.GetMessageRunnable(messageId), { message: Message ->
                        showMessage(message)
                    }, MessageLoadErrorHandler, 4
                )
            }
        }
    }

    private fun showMessage(message: Message) {
        // A collected or never-set activity drops the message silently, including one fetched
        // after a delay.
        val realActivity: Activity = activityRef.get() ?: return
        val listener: MessageStream.InAppDisplayListener? = MessageCache.listener
        // With no listener the message is shown, and a listener returning false suppresses it.
        val shouldShow: Boolean = listener?.shouldDisplay(message) ?: true
        if (shouldShow) {
            buildDialog(realActivity, message).showWhenAttached()
        }
    }

    private fun buildDialog(realActivity: Activity, message: Message): InAppNotificationView {
        val applicationContext: Context = realActivity.applicationContext
        // Every notification this app has posted is cancelled before the in-app view is built.
        val service: Any? = applicationContext.getSystemService("notification")
        val notificationManager: NotificationManager? = service as NotificationManager?
        notificationManager?.cancelAll()
        val builder: InAppNotificationView.Builder = InAppNotificationView.Builder(realActivity)
        val title: String = message.title
        builder.setTitle(title)
        val msgStr: String = message.text
        builder.setMessage(msgStr)
        val imageUrl: String? = message.imageUrl
        builder.setImageUrl(imageUrl)
        // The impression is recorded through the view's impression callback, not at build time.
        builder.setImpressionListener({ viewWrapper: InAppNotificationView ->
            recordImpression(
                message,
                viewWrapper
            )
        })
        // A click rebroadcasts the message locally under DISPLAY_STREAM, the action
        // ActivityTracker registers the profile receiver for.
        builder.setClickListener { view: View ->
            sendDisplayBroadcast(
                message,
                applicationContext,
                view
            )
        }
        return InAppNotificationView(builder)
    }

    companion object {
        private fun sendDisplayBroadcast(
            message: Message,
            context: Context,
            view: View
        ) {
            // Both the parcelable message and its id go into the intent. The broadcast stays
            // inside the app's LocalBroadcastManager.
            val intent: Intent = Intent("com.fentetec.mobile.sdk.DISPLAY_STREAM")
            intent.putExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE", message as Parcelable)
            val messageId: String = message.messageId
            intent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", messageId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * A new MessageStream is created for each impression, and the in-app view impression is
         * registered for the message.
         */
        private fun recordImpression(message: Message, view: InAppNotificationView) {
            val messageStream: MessageStream = MessageStream()
            val impressionType: ImpressionType = ImpressionType.IMPRESSION_TYPE_IN_APP_VIEW
            messageStream.registerImpression(impressionType, message)
        }
    }

    /**
     * The failure is only logged at info level with the error code and localized message, so the
     * user sees nothing.
     */
    private object MessageLoadErrorHandler : ErrorHandler {
        override suspend fun onError(apiError: ApiError) {
            val sdk: StateHandler = StateHandler.Companion.getInstance()
            val policy: Policy = sdk.policy
            val errorCode: String = apiError.errorCode
            val locMessage: String? = apiError.localizedMessage
            policy.logInfo(
                "FentetecMobile",
                "Failed to load Message for In-App Notification: " + errorCode + ", " + locMessage
            )
        }
    }
}
