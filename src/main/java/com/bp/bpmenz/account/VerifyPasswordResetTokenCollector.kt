/*
 * Maps each token-verification Result to one PasswordResetViewModel event, routing failures the
 * same way as the other reset collectors.
 */
package com.bp.bpmenz.account

import app.base.ViewEvent
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasswordResetToken
import kotlinx.coroutines.flow.FlowCollector

class VerifyPasswordResetTokenCollector<T>(private val viewModel: PasswordResetViewModel) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        // The success value must be a PasswordResetToken, or the cast throws ClassCastException.
        value.onSuccess {
            viewModel.sendEvent(PasswordResetState.PasswordTokenSuccess(it as PasswordResetToken))
        }
        value.onFailure { error ->
            if (error is BaseResponse) viewModel.sendEvent(PasswordResetState.ShowError(error))
            else viewModel.sendViewEvent(ViewEvent.ShowErrorEvent(error))
        }
    }
}
