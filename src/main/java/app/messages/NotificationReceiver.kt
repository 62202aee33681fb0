package app.messages

import android.content.Intent

/** Handles a notification tap that NotificationActivity hands on. */
internal interface NotificationReceiver {
    fun handleIntent(intent: Intent)
}
