/*
 * Two stateless account UI events, Idle and Dismissed, both delivered as UiEvent values.
 */
package com.bp.bpmenz.account

import app.base.UiEvent

sealed class AccountState : UiEvent {
    object Idle : AccountState()
    object Dismissed : AccountState()
}
