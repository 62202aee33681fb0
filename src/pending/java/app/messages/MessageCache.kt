/*
 * Process-wide holder of in-app settings and a map of messages keyed by message ID. Reads and
 * writes lock the map, and caching a message whose ID is already present replaces the earlier
 * entry.
 */
package app.messages

import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import java.util.Collections

internal object MessageCache {
    var listener: MessageStream.InAppDisplayListener? = null
    val messageCache: MutableMap<String, Message> = Collections.synchronizedMap(HashMap())
    var inAppEnabled = true
    var unreadCount = 0

    fun getMessage(messageId: String): Message? {
        synchronized(messageCache) {
            return messageCache[messageId]
        }
    }

    fun cacheMessage(message: Message) {
        synchronized(messageCache) {
            messageCache[message.messageId] = message
        }
    }
}
