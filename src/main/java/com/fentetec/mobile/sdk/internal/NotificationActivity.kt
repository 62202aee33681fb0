/*
 * Passes the intent that started this activity to the notification receiver held by StateHandler,
 * and does nothing when no receiver is set.
 */
package com.fentetec.mobile.sdk.internal

import android.app.Activity
import android.os.Bundle

import app.messages.StateHandler

class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateHandler.instance().notificationReceiver?.handleIntent(intent)
    }
}
