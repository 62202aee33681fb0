package com.bp.bpmenz.quavoro.verification

import app.base.UiEvent
import com.bp.bpmenz.models.BaseResponse

/** What the mobile number screen does next: wait ([Dismiss]), go on to the code, or show an error. */
sealed class VerificationEffect : UiEvent {
    object Dismiss : VerificationEffect()
    data class GoToCodeEntry(val mobileNumber: String) : VerificationEffect()
    data class ShowError(val error: BaseResponse) : VerificationEffect()
}
