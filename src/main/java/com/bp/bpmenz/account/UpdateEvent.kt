/*
 * Lists the UI events an account update can emit: an update or refresh of the user, each carrying
 * whether to dismiss, a resent-code result, a failure, or a dismissal.
 */
package com.bp.bpmenz.account

import com.bp.bpmenz.models.account.ResendConfirmationResult
import com.bp.bpmenz.models.account.User
import app.base.UiEvent

sealed class UpdateEvent : UiEvent {
    data class UpdatedUser(val dismiss: Boolean) : UpdateEvent()
    data class RefreshedUser(val updatedUser: User, val dismiss: Boolean) : UpdateEvent()
    data class AuthCodeResent(val resendConfirmationResult: ResendConfirmationResult) : UpdateEvent()
    object Failed : UpdateEvent()
    object Dismissed : UpdateEvent()
}
