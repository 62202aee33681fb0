/*
 * Defines the events a passcode management screen reacts to. Several carry callbacks for the
 * screen to invoke: onComplete after the fingerprint prompt, onConfirm after a removal prompt, and
 * setResult with the Activity. The three failures share PasscodeError, so a handler can read
 * baseResponse from any of them.
 */
package com.bp.bpmenz.account

import android.app.Activity
import app.base.UiEvent
import com.bp.bpmenz.models.BaseResponse

sealed class ManagePasscodeEvent : UiEvent {
    data class AskToEnableFingerprint(
        val newPasscode: String,
        val onComplete: () -> Unit
    ) : ManagePasscodeEvent()

    data class ConfirmPasscodeRemove(val onConfirm: () -> Unit) : ManagePasscodeEvent()
    data class ChangePasscodeValid(val existingPasscode: String) : ManagePasscodeEvent()
    data class FinishWithResult(val setResult: (Activity) -> Unit) : ManagePasscodeEvent()

    /**
     * Subclasses differ only by type, which tells the screen which operation failed; the error
     * details live in baseResponse.
     */
    sealed class PasscodeError(val baseResponse: BaseResponse) :
        ManagePasscodeEvent() {
        class ChangePasscodeFailed(baseResponse: BaseResponse) : PasscodeError(baseResponse)
        class RemovePasscodeFailed(baseResponse: BaseResponse) : PasscodeError(baseResponse)
        class FingerprintFailed(baseResponse: BaseResponse) : PasscodeError(baseResponse)
    }

    object CloseScreen : ManagePasscodeEvent()
}
