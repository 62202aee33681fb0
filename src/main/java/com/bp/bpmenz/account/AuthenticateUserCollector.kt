/*
 * Turns each sign-in Result into one SignUpViewModel event: a token success becomes AuthSuccess,
 * an AuthenticationError becomes AuthError, and any other failure becomes a generic error view
 * event.
 */
package com.bp.bpmenz.account

import android.os.Build
import com.bp.bpmenz.models.account.AuthenticationError
import com.bp.bpmenz.models.account.AuthenticationToken
import app.base.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthenticateUserCollector<T>(private val viewModel: SignUpViewModel) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        value.onSuccess {
            // The success value must be an AuthenticationToken, or this cast throws
            // ClassCastException.
            val token = it as AuthenticationToken
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                viewModel.sendEvent(AuthenticationState.AuthSuccess(token))
            else {
                viewModel.sendEvent(AuthenticationState.AuthSuccess(token))
            }
        }
        value.onFailure { error ->
            if (error is AuthenticationError) {
                viewModel.sendEvent(AuthenticationState.AuthError(error))
            } else {
                viewModel.sendViewEvent(ViewEvent.ShowErrorEvent(error))
            }
        }
    }
}
