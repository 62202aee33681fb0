/*
 * Link outcomes emitted as UI events and observed by the loading screen.
 */
package com.bp.bpmenz.ixrimex

import app.base.UiEvent

sealed class EdrLinkState : UiEvent {
    object InProgress : EdrLinkState()
    object Success : EdrLinkState()
    object Dismissed : EdrLinkState()
}
