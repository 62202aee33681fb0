package com.bp.bpmenz.thumbsup

/**
 * One-off events the thumbs-up screen reacts to.
 */
sealed class ThumbsUpEvent {
    data class OpenUrl(val url: String) : ThumbsUpEvent()
    data class Finish(val resultCode: Int) : ThumbsUpEvent()
    object Loading : ThumbsUpEvent()
    object Success : ThumbsUpEvent()
    data class Error(val error: Throwable) : ThumbsUpEvent()
}
