/*
 * The one-shot events the pay-in-car completion view model sends to its screen; most are bare
 * signals, and each is a class, so every send creates a new instance.
 */
package com.bp.bpmenz.fenbenex.complete

import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User
import app.base.UiEvent

sealed class FenbeNexCompleteState: UiEvent {
    class ReviewDone: FenbeNexCompleteState()
    class HelpRequested(val helpCode: HelpActivity.HelpCode): FenbeNexCompleteState()
    class Empty: FenbeNexCompleteState()
    class ShowUserTransaction(val user: User, val transactionId: Int, val showEmail: Boolean): FenbeNexCompleteState()
    class Skipped: FenbeNexCompleteState()
    class Refresh: FenbeNexCompleteState()
    /**
     * Holds either HasPelneRo or NoPelneRo, both built in loadScreen from the session's
     * transaction.
     */
    class ShowSummary(val viewmodel: FuelPaymentState): FenbeNexCompleteState()
    class ShowPromo: FenbeNexCompleteState()
    class ShowNotice: FenbeNexCompleteState()
    class ShowSurvey: FenbeNexCompleteState()
}
