/*
 * Shows an in-app notification for a message when this Runnable runs, but only while the weakly
 * held activity is still alive. Building it logs two message values, clears the app's status-bar
 * notifications, then wires a show listener that reports an impression and a click handler that
 * opens the message screen from that activity.
 */
package app.inappmessage

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.bp.bpmenz.carnival.BPMeMessageActivity
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import analytics.events.ImpressionType
import logging.Logger
import java.lang.ref.WeakReference

/**
 * A [Runnable] that builds and shows an in-app notification from the input [Message]
 * when run.
 */
class InAppNotificationTask internal constructor(
    private val mContext: Context,
    private val message: Message,
    private val activityWeakReference: WeakReference<Activity?>
) : Runnable {
    override fun run() {
        // The activity may already have been collected by the time this runs, and in that case the
        // task does nothing.
        val activity = activityWeakReference.get()
        if (activity != null) {
            val inAppNotif = buildInAppNotification(mContext.applicationContext, activity, message)
            inAppNotif.show()
        }
    }

    private fun buildInAppNotification(context: Context, realActivity: Activity?, message: Message): InAppNotification {
        Logger.log(message.O())
        Logger.log(message.n().toString())
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels every status-bar notification this app has posted before the in-app view is
        // built and shown.
        notificationManager.cancelAll()
        // Callers reach here only after run() saw a live activity and passed that same
        // reference, so it is not null here.
        return InAppNotification.Builder(realActivity!!)
            .setBody(message.O())
            .setImageUrl(message.B())
            .setViewTimeout(10000)
            .setOnShowListener(ImpressionListener(message))
            .setFullScreen(message.n()["full_screen"].toBoolean())
            .setClickListener {
                // The click starts the message screen from the activity the notification was built
                // on, with message.L() stored under the INTENT_EXTRA_MESSAGE_ID key.
                val intent = Intent(realActivity, BPMeMessageActivity::class.java)
                intent.putExtra(INTENT_EXTRA_MESSAGE_ID, message.L())
                realActivity.startActivity(intent)
            }
            .build()
    }

    private class ImpressionListener(private val message: Message) : InAppNotification.OnShowListener {
        override fun onShow(inAppNotification: InAppNotification) {
            // A fresh MessageStream is created on each show, and the in-app-view impression type
            // and the message are passed to its d call.
            MessageStream().d(ImpressionType.IMPRESSION_TYPE_IN_APP_VIEW, message)
        }
    }

    companion object {
        private const val INTENT_EXTRA_MESSAGE_ID = "com.fentetec.mobile.sdk.MESSAGE_ID"
    }
}
