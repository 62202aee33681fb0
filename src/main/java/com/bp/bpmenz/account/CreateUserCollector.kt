/*
 * Maps each user-creation Result to one SignUpViewModel event: success becomes CreateUserSuccess
 * carrying the User, and every failure becomes a generic error view event.
 */
package com.bp.bpmenz.account

import app.base.ViewEvent
import com.bp.bpmenz.models.account.User
import kotlinx.coroutines.flow.FlowCollector

class CreateUserCollector<T>(private val viewModel: SignUpViewModel) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        value.onSuccess { viewModel.sendEvent(AuthenticationState.CreateUserSuccess(it as User)) }
        value.onFailure {
            viewModel.sendViewEvent(ViewEvent.ShowErrorEvent(it))
        }
    }
}
