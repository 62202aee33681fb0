/*
 * Events a login screen receives: plain success, opening the main screen with a User, two error
 * kinds carrying a BaseResponse, and confirmation email sent.
 */
package com.bp.bpmenz.account

import app.base.UiEvent
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User

sealed class LoginState : UiEvent {
    data class OpenMainActivity(val user: User) : LoginState()
    object LoginSuccess : LoginState()
    data class LoginError(val error: BaseResponse) : LoginState()
    data class UnconfirmedEmailError(val error: BaseResponse) : LoginState()
    object ConfirmationEmailSent : LoginState()
}
