/*
 * A closed set of UI events that the completion view model emits. Only Content, Receipt and
 * ShowHelp carry data; the rest are empty markers whose type alone is the signal.
 */
package com.bp.bpmenz.payincarsn.complete

import app.base.UiEvent
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User

sealed class FenbeNexSnCompleteState : UiEvent {
    class Content(val viewmodel: FenbeNexSnSummary) : FenbeNexSnCompleteState()
    class Receipt(val user: User, val transactionId: Int, val showEmail: Boolean) : FenbeNexSnCompleteState()
    class ShowSurvey() : FenbeNexSnCompleteState()
    class Loading() : FenbeNexSnCompleteState()
    class ShowHelp(val helpCode: HelpActivity.HelpCode) : FenbeNexSnCompleteState()
    class Finished() : FenbeNexSnCompleteState()
    class Idle() : FenbeNexSnCompleteState()
}
