/*
 * Outcomes of the create, get-session, authorize and cancel calls, each split into a success case
 * with its payload and a failure case with the Throwable, emitted as UI events.
 */
package com.bp.bpmenz.payincarsn.pumping

import app.base.UiEvent
import com.bp.bpmenz.models.payincarsn.FenbeNexCancelled
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult

sealed class FenbeNexResult : UiEvent {
    /**
     * Create returns the session inside a Wrapper, unlike authorize, which yields the session
     * itself.
     */
    data class CreateSuccess(val result: FenbeNexSnSession.Wrapper) : FenbeNexResult()
    data class CreateFailure(val error: Throwable) : FenbeNexResult()
    /**
     * transactionResult is nullable, so a session can be reported without a transaction result.
     */
    data class GetSessionSuccess(
        val session: FenbeNexSnSession,
        val transactionResult: FenbeNexSnTransactionResult?,
    ) : FenbeNexResult()

    data class GetSessionFailure(val error: Throwable) : FenbeNexResult()
    data class AuthorizeSuccess(val result: FenbeNexSnSession) : FenbeNexResult()
    data class AuthorizeFailure(val error: Throwable) : FenbeNexResult()
    data class CancelSuccess(val result: FenbeNexCancelled) : FenbeNexResult()
    data class CancelFailure(val error: Throwable) : FenbeNexResult()
}
