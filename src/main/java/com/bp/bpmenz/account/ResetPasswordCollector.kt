/*
 * Maps each password-change Result to one PasswordResetViewModel event: success becomes
 * PasswordResetSuccess with the BaseResponse, a BaseResponse failure becomes ShowError, and any
 * other failure becomes a generic error view event.
 */
package com.bp.bpmenz.account

import app.base.ViewEvent
import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ResetPasswordCollector<T>(private val viewModel: PasswordResetViewModel) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        value.onSuccess { viewModel.sendEvent(PasswordResetState.PasswordResetSuccess(it as BaseResponse)) }
        value.onFailure { error ->
            if (error is BaseResponse) viewModel.sendEvent(PasswordResetState.ShowError(error))
            else viewModel.sendViewEvent(ViewEvent.ShowErrorEvent(error))
        }
    }
}
