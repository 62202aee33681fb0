package com.bp.bpmenz.quavoro.gift.friend.name

import app.base.UiEvent

/** After the friend's name is sent: share the code the server gave for the friend, or show the error. */
sealed class GiftFriendNameEvent : UiEvent {
    data class Share(val name: String, val code: String, val deeplinkUrl: String) : GiftFriendNameEvent()
    data class ShowError(val error: Throwable) : GiftFriendNameEvent()
}
