/*
 * Confirms an SMS verification code and requests a new one through AccountRepository, each call
 * launching its own coroutine in viewModelScope. Every Result reaches a private collector. Success
 * sends CodeConfirmed or ResendSucceeded, and a failure that is a BaseResponse is sent as
 * ShowError so the screen gets the response itself. Any other error goes out as a generic
 * ShowErrorEvent view event.
 */
package com.bp.bpmenz.account

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger

class MobileVerificationViewModel(
    private val repository: AccountRepository
) : ChanneledBaseViewModel<MobileVerificationEvent>() {

    fun confirmSMSCode(code: String) = viewModelScope.launch {
        repository
            .confirmSMSCode(code)
            .withDefLoadingHandler()
            .withDefExceptionHandler()
            .collect(ConfirmCodeCollector(this@MobileVerificationViewModel))
    }

    private class ConfirmCodeCollector(private val vm: MobileVerificationViewModel) :
        FlowCollector<Result<BaseResponse>> {
        // the processing of confirm code
        override suspend fun emit(confirmCode: Result<BaseResponse>) {
            // The response carried by a success is not read; reaching onSuccess alone counts as
            // confirmation.
            confirmCode.onSuccess { result ->
                vm.sendEvent(MobileVerificationEvent.CodeConfirmed)
            }.onFailure { error ->
                if (error is BaseResponse)
                    vm.sendEvent(MobileVerificationEvent.ShowError(error))
                else
                    vm.emitViewEvent(ViewEvent.ShowErrorEvent(error))
            }
        }
    }

    fun resend(newPhoneNumber: String) = viewModelScope.launch {
        Logger.log("resend")
        // The resend flow yields a different type, so map turns each success into
        // BaseResponse(isRequested) to fit ResendCodeCollector. A failed Result passes through
        // unchanged.
        repository
            .resendConfirmation().map { result -> result.map { BaseResponse(it.isRequested) } }
            .withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect(ResendCodeCollector(this@MobileVerificationViewModel))
    }

    private class ResendCodeCollector(
        private val vm: MobileVerificationViewModel
    ) : FlowCollector<Result<BaseResponse>> {
        // the processing of requesting resend sms code
        override suspend fun emit(resend: Result<BaseResponse>) {
            resend.onSuccess { result ->
                vm.sendEvent(MobileVerificationEvent.ResendSucceeded)
            }.onFailure { error ->
                if (error is BaseResponse)
                    vm.sendEvent(MobileVerificationEvent.ShowError(error))
                else
                    vm.emitViewEvent(ViewEvent.ShowErrorEvent(error))
            }
        }
    }
}
