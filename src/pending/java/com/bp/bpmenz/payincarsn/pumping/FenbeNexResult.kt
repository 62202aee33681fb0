package com.bp.bpmenz.payincarsn.pumping

import app.base.UiEvent
import com.bp.bpmenz.models.payincarsn.FenbeNexCancelled
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult

/**
 * Each call has a success and a failure case, and failures carry the Throwable for the UI to
 * report.
 */
sealed class FenbeNexResult : UiEvent {
    data class CreateFenbeNexSuccess(val result: FenbeNexSnSession.Wrapper) : FenbeNexResult()
    data class CreateFenbeNexFailure(val error: Throwable) : FenbeNexResult()
    /**
     * The transaction result is nullable, so a session can be returned before any transaction
     * result exists.
     */
    data class GetGarbeTraSessionSuccess(
        val session: FenbeNexSnSession,
        val transactionResult: FenbeNexSnTransactionResult?,
    ) : FenbeNexResult()

    data class GetGarbeTraSessionFailure(val error: Throwable) : FenbeNexResult()
    data class AuthorizeFenbeNexSuccess(val result: FenbeNexSnSession) : FenbeNexResult()
    data class AuthorizeFenbeNexFailure(val error: Throwable) : FenbeNexResult()
    data class CancelFenbeNexSuccess(val result: FenbeNexCancelled) : FenbeNexResult()
    data class CancelFenbeNexFailure(val error: Throwable) : FenbeNexResult()
}
