/*
 * Lists the outcomes a mobile verification screen handles: a resend went through, a BaseResponse
 * error to display, or the code was confirmed.
 */
package com.bp.bpmenz.account

import app.base.UiEvent
import com.bp.bpmenz.models.BaseResponse

sealed class MobileVerificationEvent :UiEvent {
    object ResendSucceeded : MobileVerificationEvent()
    data class ShowError(val error: BaseResponse) : MobileVerificationEvent()
    object CodeConfirmed : MobileVerificationEvent()
}
