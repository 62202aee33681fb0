package com.bp.bpmenz.notifications

import com.fentetec.mobile.sdk.MessageStream

/** The stream's unread message count. */
fun getUnreadMessageCountResult(stream: MessageStream): Result<Int> =
    runCatching { MessageStream.unreadCount }
