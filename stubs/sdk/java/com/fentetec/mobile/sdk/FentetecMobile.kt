// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// the SDK entry point, keeping the user id, push token and message receivers in memory.
// Only the members the app calls. A push it receives is posted as the SDK would: the payload
// built into a notification through the app's NotificationExtender; a tap on it opens the app.
package com.fentetec.mobile.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.messages.NotificationReceiver
import app.messages.StateHandler
import com.bp.bpmenz.app.BPMeApplication
import com.google.firebase.messaging.RemoteMessage
import messaging.MessageReceiver
import notifications.NotificationExtender

class FentetecMobile {

    /** Sets (or with null clears) the user id the messages belong to. */
    fun setUserId(userId: String?, handler: Any?) {
        Companion.userId = userId
    }

    /** Same as [setUserId]. */
    fun f(userId: String?, handler: Any?) = setUserId(userId, handler)

    /** Clears the stored device data named by [flags] (7 = all). */
    fun b(flags: Int, handler: Any?) {
        if (flags != 0) {
            synchronized(MessageStream.messages) { MessageStream.messages.clear() }
            MessageStream.unreadCount = 0
        }
    }

    /** Registers a receiver told about message stream changes. */
    fun a(receiver: MessageReceiver) {
        synchronized(receivers) { receivers.add(receiver) }
    }

    fun updatePushToken(token: String?) {
        pushToken = token
    }

    /** A push received: its data is the payload [NotificationBundle] reads, posted as one notification. */
    fun c(remoteMessage: RemoteMessage) {
        // The app's context, which the SDK holds once the app has started.
        val context = BPMeApplication.context
        val payload = Bundle()
        remoteMessage.data.forEach { (key, value) -> payload.putString(key, value) }
        // The extender sets the channel, the texts, the actions and the tap intent.
        val notification = NotificationCompat.Builder(context, "")
            .addExtras(payload)
            .extend(NotificationExtender())
            .build()
        createChannel(context, notification.channelId)
        NotificationManagerCompat.from(context).notify(NotificationBundle(payload).c(), notification)
    }

    /** A new push token. */
    fun d(token: String) = updatePushToken(token)

    private fun createChannel(context: Context, channelId: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    companion object {
        @Volatile
        var userId: String? = null
            private set

        @Volatile
        var pushToken: String? = null
            private set

        internal val receivers = ArrayList<MessageReceiver>()

        init {
            // The SDK takes the taps that NotificationActivity hands on: the app opens at its
            // launcher with the notification's extras.
            StateHandler.instance().notificationReceiver = object : NotificationReceiver {
                override fun handleIntent(intent: Intent) {
                    val context = BPMeApplication.context
                    StateHandler.instance().getState().getLaunchIntent(context, intent.extras)
                        ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                }
            }
        }
    }
}
