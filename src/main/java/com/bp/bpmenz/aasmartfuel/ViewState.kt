/*
 * Events for the card settings screen; Idle is sent after a card is deleted.
 */
package com.bp.bpmenz.aasmartfuel

import app.base.UiEvent

sealed class ViewState : UiEvent {
    object Idle : ViewState()
}
