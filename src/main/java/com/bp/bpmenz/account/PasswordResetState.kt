/*
 * UI events for the password reset flow: each of the three success events carries the response or
 * token from its step, and ShowError carries the failed BaseResponse.
 */
package com.bp.bpmenz.account

import app.base.UiEvent
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasswordResetResponse
import com.bp.bpmenz.models.account.PasswordResetToken

sealed class PasswordResetState : UiEvent {

    data class PasswordResetSuccess(
        val result: BaseResponse
    ) : PasswordResetState()

    data class PasswordTokenSuccess(
        val token: PasswordResetToken
    ) : PasswordResetState()

    data class PasswordResetRequestSuccess(
        val result: PasswordResetResponse
    ) : PasswordResetState()

    data class ShowError(
        val error: BaseResponse
    ) : PasswordResetState()

}
