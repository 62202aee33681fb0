/*
 * Runs the three password-reset calls on LoginRepository, each in its own viewModelScope
 * coroutine, which is cancelled when the ViewModel is cleared. Every flow passes through the
 * default exception and loading handlers, then goes to a collector that turns each result into a
 * PasswordResetState or a view event.
 */
package com.bp.bpmenz.account

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.models.postbody.ResetPasswordData
import kotlinx.coroutines.launch
import login.LoginRepository

class PasswordResetViewModel(val loginRepository: LoginRepository) : ChanneledBaseViewModel<PasswordResetState>() {
    /**
     * Sets a new password, and ResetPasswordCollector turns the result into PasswordResetSuccess
     * or an error.
     */
    fun resetPassword(requestData: ResetPasswordData) {
        viewModelScope.launch {
            loginRepository.resetPassword(requestData)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect(ResetPasswordCollector(this@PasswordResetViewModel))
        }
    }

    /**
     * Asks the repository to start a reset, and PasswordResetRequestCollector reports the reply as
     * PasswordResetRequestSuccess or an error.
     */
    fun sendPasswordResetRequest(requestData: ResetPasswordData) {
        viewModelScope.launch {
            loginRepository.requestPasswordReset(requestData)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect(PasswordResetRequestCollector(this@PasswordResetViewModel))
        }
    }

    /**
     * Checks a reset token, and a success arrives as PasswordTokenSuccess.
     */
    fun verifyPasswordResetToken(requestData: ResetPasswordData) {
        viewModelScope.launch {
            loginRepository.verifyPasswordResetToken(requestData)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect(VerifyPasswordResetTokenCollector(this@PasswordResetViewModel))
        }
    }
}
