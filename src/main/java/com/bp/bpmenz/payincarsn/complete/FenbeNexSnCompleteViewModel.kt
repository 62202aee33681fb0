/*
 * Drives the screen shown after an in-car fuel payment completes. start() tracks completion once
 * per instance, keeps the latest user from the local store, then emits survey and summary (or
 * Idle) states. The button handlers log an analytics event and then emit help, idle or receipt
 * states. The review handlers call the repository inside viewModelScope and emit states once each
 * result is collected.
 */
package com.bp.bpmenz.payincarsn.complete

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.garbetra.api.GarbeTraRepository
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.FenbeNexCallToReviewConfirmEvent
import com.bp.bpmenz.app.FenbeNexCallToReviewDenyEvent
import com.bp.bpmenz.app.FenbeNexCompleteDoneEvent
import com.bp.bpmenz.app.FenbeNexCompleteViewReceiptEvent
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult
import kotlinx.coroutines.launch

class FenbeNexSnCompleteViewModelImpl(
    private val fenbeNexRepository: GarbeTraRepository,
    private var session: FenbeNexSnSession,
    private var transactionResult: FenbeNexSnTransactionResult?
) : ChanneledBaseViewModel<FenbeNexSnCompleteState>() {

    private lateinit var user: User
    /**
     * Guards the completion tracking so that repeated start() calls on the same instance record it
     * only once.
     */
    private var tracked = false

    fun start() {
        if (!tracked) {
            AppsFlyerTracker.trackEvent(
                AppsFlyerTracker.AnalyticsEvent.FuelTransactionCompletionEvent
            )
            tracked = true
        }

        // showReceipt reads this user, so the callback must have delivered one first; reading an
        // unassigned lateinit throws.
        AppDependencies.instance.localStore.observeUser {
            user = it
        }

        // A null flag counts as false here. The survey state is sent before the Content or Idle
        // state.
        if (session.shouldPromptReview == true) {
            sendEvent(FenbeNexSnCompleteState.ShowSurvey())
        }

        // With a result, Content carries its figures, with totalCost converted to Float and
        // promotion always null; without one, only Idle is sent.
        transactionResult?.let {
            sendEvent(
                FenbeNexSnCompleteState.Content(
                    FenbeNexSnSummary.NoPelneRoViewModel(
                        fuelAmount = it.fuelAmountInDollars,
                        fuelCost = it.totalCost.toFloat(),
                        promotion = null,
                        message = it.message
                    )
                )
            )
        } ?: run {
            sendEvent(FenbeNexSnCompleteState.Idle())
        }
    }

    fun onHelpClicked() {
        sendEvent(
            FenbeNexSnCompleteState.ShowHelp(
                HelpActivity.HelpCode.HELP_PAP_SUCCESS
            )
        )
    }

    fun onSaveInstanceState(outState: Bundle?) {

    }

    fun onCloseClicked() {
        AppDependencies.instance.analytics.logEvent(
            FenbeNexCompleteDoneEvent
        )
        sendEvent(FenbeNexSnCompleteState.Idle())
    }

    fun showReceipt() {
        AppDependencies.instance.analytics.logEvent(
            FenbeNexCompleteViewReceiptEvent
        )
        // If there is no transaction result, nothing is sent. The id is converted to Int for
        // Receipt, and showEmail is always true.
        transactionResult?.let {
            val u = user
            val transactionId = it.id.toInt()
            sendEvent(FenbeNexSnCompleteState.Receipt(u, transactionId, true))
        }
    }

    fun callToReviewRateClicked() {
        AppDependencies.instance.analytics.logEvent(
            FenbeNexCallToReviewConfirmEvent
        )

        viewModelScope.launch {
            // Success and exception both lead to Loading and then Finished, in that order.
            fenbeNexRepository.acknowledgeReviewPrompt().withDefExceptionHandler().withDefLoadingHandler().collect { result ->
                if(result.isSuccess){
                    sendEvent(FenbeNexSnCompleteState.Loading())
                    sendEvent(FenbeNexSnCompleteState.Finished())
                }
                if(result.exceptionOrNull() != null) {
                    sendEvent(FenbeNexSnCompleteState.Loading())
                    sendEvent(FenbeNexSnCompleteState.Finished())
                }
            }
        }
    }

    fun callToReviewDismissClicked() {
        AppDependencies.instance.analytics.logEvent(
            FenbeNexCallToReviewDenyEvent
        )

        viewModelScope.launch {
            // Either outcome emits only Loading; this path never sends Finished.
            fenbeNexRepository.dismissReviewPrompt().withDefExceptionHandler().withDefLoadingHandler().collect { result ->
                result.onSuccess { sendEvent(FenbeNexSnCompleteState.Loading()) }
                result.onFailure { sendEvent(FenbeNexSnCompleteState.Loading()) }
            }
        }
    }
}
