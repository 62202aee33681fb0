/*
 * Lists the UI commands that CarWashPasscodeActivity observes from the view model's events and
 * handles, one branch each, in a single when.
 */
package com.bp.bpmenz.carwash.passcode

import app.base.UiEvent
import app.common.TextSource
import com.bp.bpmenz.models.carwash.CarWashVoucher
import dialogs.DialogModel
import javax.crypto.Cipher
import fingerprint.FingerprintIconView

/**
 * Every subtype passes true for dismissLoader. A new subtype has no effect until the activity adds
 * a matching branch.
 */
sealed class PasscodeEvent(private val dismissLoader : Boolean) : UiEvent {
    /**
     * With no argument, this carries a message-less Throwable.
     */
    data class ShowError(val error: Throwable = Throwable()) : PasscodeEvent(true)
    data class ShowDialog(val dialog: DialogModel) : PasscodeEvent(true)
    data class RequestPassword(val message: String) : PasscodeEvent(true)
    object HideProgress : PasscodeEvent(true)
    data class GoToCompletePage(val carWashVoucher: CarWashVoucher, val sitePhoneNumber: String?) : PasscodeEvent(true)
    data class ChangeFingerPrintState(val state: FingerprintIconView.FingerprintState, val message: TextSource) : PasscodeEvent(true)
    data class ShowBiometricPrompt(val cipher: Cipher) : PasscodeEvent(true)
}
