// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// the message stream, held in memory. Only the members the app calls; callbacks run at once.
package com.fentetec.mobile.sdk

import com.fentetec.mobile.sdk.model.Message

class MessageStream {

    /** Delete callback. */
    interface a_2 {
        fun onSuccess()
        fun a(error: Error)
    }

    /** Single-value callback. */
    interface b_2<T> {
        fun a(error: Error)
        fun b(value: T)
    }

    /** Message-list callback. */
    interface c_2 {
        fun a(error: Error)
        fun b(messages: ArrayList<Message>)
    }

    /** Mark-read callback. */
    interface d_2 {
        fun a(error: Error)
        fun onSuccess()
    }

    /** Deletes [message]. */
    fun a(message: Message, handler: a_2?) {
        synchronized(messages) { messages.removeAll { it.L() == message.L() } }
        unreadCount = synchronized(messages) { messages.count { !it.R() } }
        handler?.onSuccess()
    }

    /** Looks up one message by id. */
    fun b(messageId: String, handler: b_2<Message>) {
        val message = synchronized(messages) { messages.firstOrNull { it.L() == messageId } }
        if (message != null) handler.b(message) else handler.a(Error("Message not found: $messageId"))
    }

    /** Delivers all messages. */
    fun c(handler: c_2) {
        handler.b(synchronized(messages) { ArrayList(messages) })
    }

    /** Records an impression of [message]. */
    fun d(type: Any, message: Message) {
        synchronized(impressions) { impressions.add(type.toString() to message.L()) }
    }

    /** Marks [message] read. */
    fun e(message: Message, handler: d_2?) {
        synchronized(messages) { messages.filter { it.L() == message.L() }.forEach { it.setRead(true) } }
        unreadCount = synchronized(messages) { messages.count { !it.R() } }
        handler?.onSuccess()
    }

    /** Stores the unread count. */
    fun h(count: Int) {
        unreadCount = count
    }

    companion object {
        internal val messages = ArrayList<Message>()
        internal val impressions = ArrayList<Pair<String, String>>()

        @Volatile
        var unreadCount: Int = 0
            internal set

        /** Adds a message to the in-memory stream (as a delivery from the server would). */
        @JvmStatic
        fun add(message: Message) {
            synchronized(messages) { messages.add(message) }
            unreadCount = synchronized(messages) { messages.count { !it.R() } }
        }
    }
}
