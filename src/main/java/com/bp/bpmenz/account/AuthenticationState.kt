/*
 * Defines the closed set of events SignUpViewModel sends (a token after sign-in, a created User,
 * or an AuthenticationError), so receivers can match them exhaustively.
 */
package com.bp.bpmenz.account

import app.base.UiEvent
import com.bp.bpmenz.models.account.AuthenticationError
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.User

sealed class AuthenticationState : UiEvent {
    data class AuthSuccess(val token: AuthenticationToken) : AuthenticationState()
    data class CreateUserSuccess(val user: User) : AuthenticationState()
    data class AuthError(val error: AuthenticationError) : AuthenticationState()
}
