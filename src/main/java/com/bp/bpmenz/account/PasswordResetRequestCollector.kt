/*
 * Maps each password-reset-request Result to one PasswordResetViewModel event, casting a success
 * to PasswordResetResponse.
 */
package com.bp.bpmenz.account

import app.base.ViewEvent
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasswordResetResponse
import kotlinx.coroutines.flow.FlowCollector

class PasswordResetRequestCollector<T>(private val viewModel: PasswordResetViewModel) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        value.onSuccess { viewModel.sendEvent(PasswordResetState.PasswordResetRequestSuccess(it as PasswordResetResponse)) }
        // A failure that is itself a BaseResponse goes to ShowError, and any other throwable goes
        // to the generic error view event.
        value.onFailure { error ->
            if (error is BaseResponse) viewModel.sendEvent(PasswordResetState.ShowError(error))
            else viewModel.sendViewEvent(ViewEvent.ShowErrorEvent(error))
        }
    }
}
