/*
 * States of the anonymous order flow: in progress, placed, or failed with an error.
 */
package com.bp.bpmenz.quavoro.gift.anon

import app.base.UiEvent

sealed class AnonConfirmationEvent : UiEvent {

    object Success : AnonConfirmationEvent()
    data class ShowError(val error: Throwable) : AnonConfirmationEvent()
    object Loading : AnonConfirmationEvent()

}
