/*
 * Events the gift choice screen reacts to: an error, or the recipient option picked.
 */
package com.bp.bpmenz.quavoro.gift

import app.base.UiEvent

sealed class GiftChoiceEvent : UiEvent {


    data class ShowError(val error: Throwable) : GiftChoiceEvent()
    object AnonymousChoice: GiftChoiceEvent()
    object FriendChoice: GiftChoiceEvent()

}
