// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// the SDK entry point, keeping the user id, push token and message receivers in memory.
// Only the members the app calls.
package com.fentetec.mobile.sdk

import messaging.MessageReceiver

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

    companion object {
        @Volatile
        var userId: String? = null
            private set

        @Volatile
        var pushToken: String? = null
            private set

        internal val receivers = ArrayList<MessageReceiver>()
    }
}
