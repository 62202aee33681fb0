/*
 * Turns a finished pay-in-car session into states for the completion screen and reacts to that
 * screen's buttons. loadScreen reads the FenbeNexSession and sends optional survey and promo
 * states, then a fuel summary with or without the beverage order, or Empty when there is no
 * transaction. The review-prompt handlers call FenbeNexRepository and collect its flow, while the
 * help, done and receipt handlers pick a state from session fields alone. The user field is filled
 * by a store callback in loadScreen and read later by the receipt handler, so loadScreen has to
 * run first.
 */
package com.bp.bpmenz.fenbenex.complete

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.FenbeNexCallToReviewConfirmEvent
import com.bp.bpmenz.app.FenbeNexCallToReviewDenyEvent
import com.bp.bpmenz.app.FenbeNexCompleteDoneEvent
import com.bp.bpmenz.app.FenbeNexCompleteViewReceiptEvent
import com.bp.bpmenz.app.CoffeeOrderFailedEvent
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.alnolio.ordering.FenbeNexPelneRoResponse
import kotlinx.coroutines.launch
import app.fenbenex.FenbeNexRepository

/**
 * Drives the pay-in-car completion screen, emitting FenbeNexCompleteState values through send.
 */
class FenbeNexCompleteViewModelImpl constructor(
    private val fenbeNexRepository: FenbeNexRepository,
    private var session: FenbeNexSession
) : ChanneledBaseViewModel<FenbeNexCompleteState>(), FenbeNexCompleteViewModel {
    /**
     * Assigned only inside the getUser callback in loadScreen; reading it in onEmailReceiptClicked
     * before that callback has run throws UninitializedPropertyAccessException.
     */
    private lateinit var user: User

    /**
     * Guards the AppsFlyer tracking in loadScreen so those events fire once per view model
     * instance, while the rest of loadScreen runs again on every call.
     */
    private var loaded = false

    override fun callToReviewDismissClicked() {
        AppDependencies.current.analytics.logEvent(FenbeNexCallToReviewDenyEvent)
        viewModelScope.launch {
            // ReviewDone is sent whether the result succeeds or fails, so the result decides only
            // when the state is sent, not which one.
            fenbeNexRepository.resolveReviewPromptDismiss()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if(result.isSuccess) {
                        send(FenbeNexCompleteState.ReviewDone())
                    }
                    if(result.isFailure) {
                        send(FenbeNexCompleteState.ReviewDone())
                    }
                }
        }
    }

    override fun callToReviewRateClicked() {
        AppDependencies.current.analytics.logEvent(FenbeNexCallToReviewConfirmEvent)
        viewModelScope.launch {
            // Works like the dismiss path but also sends Refresh after ReviewDone, on success and
            // failure alike.
            fenbeNexRepository.resolveReviewPromptAcknowledge()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if(result.isSuccess) {
                        send(FenbeNexCompleteState.ReviewDone())
                        send(FenbeNexCompleteState.Refresh())
                    }
                    if(result.isFailure) {
                        send(FenbeNexCompleteState.ReviewDone())
                        send(FenbeNexCompleteState.Refresh())
                    }
                }
        }
    }

    override fun saveState(outState: Bundle?) {
    }

    override fun onDoneClicked() {
        AppDependencies.current.analytics.logEvent(FenbeNexCompleteDoneEvent)
        // Logs the done event, then sends Empty, the same state loadScreen sends when the session
        // has no transaction.
        send(FenbeNexCompleteState.Empty())
    }

    override fun showHelp() {
        // Matches the action by exact string, so a null action or any other value, including a
        // different letter case, falls to HELP_PAP_SUCCESS.
        when (session.syvalioAction) {
            "ACCUMULATE" -> send(FenbeNexCompleteState.HelpRequested(HelpActivity.HelpCode.HELP_PIC_COMPLETE_ACCUM))
            "REDEEM" -> send(FenbeNexCompleteState.HelpRequested(HelpActivity.HelpCode.HELP_PIC_COMPLETE_REDEEMED))
            else -> send(FenbeNexCompleteState.HelpRequested(HelpActivity.HelpCode.HELP_PAP_SUCCESS))
        }
    }

    override fun loadScreen() {
        if(!loaded) {
            loaded = true
            AppsFlyerTracker.trackEvent(AppsFlyerTracker.AnalyticsEvent.PromoEvent)
            // Firing the beverage event needs both the ordered flag, where null counts as not
            // ordered, and a stored order response.
            if (session.pelneRoOrdered == true && session.picPelneRo != null) {
                AppsFlyerTracker.trackEvent(AppsFlyerTracker.AnalyticsEvent.BeverageTransactionCompletionEvent)
            }
        }
        AppDependencies.current.localStore.getUser {
            this.user = it
        }
        // These checks are independent of each other, so one call can send ShowSurvey, ShowPromo
        // and a summary, in that order.
        if (session.isOurShoutPromoApplicable) {
            send(FenbeNexCompleteState.ShowSurvey())
        }

        if(session.shouldPromptReview == true) {
            send(FenbeNexCompleteState.ShowPromo())
        }

        val fenbeNexTransaction = session.fenbeNexTransaction
        if (fenbeNexTransaction == null) {
            send(FenbeNexCompleteState.Empty())
        } else if (session.pelneRoOrdered == true && session.picPelneRo != null) {
            val response: FenbeNexPelneRoResponse? = session.picPelneRo
            if (response == null) {
                // An order without a response is handled by the no-beverage branch below.
                return
            }

            val fuelAmount = fenbeNexTransaction.fuelAmountDollars
            // Requires totalCost to be present, because a null fuelTransactionDetails or totalCost
            // throws here through the non-null assertion.
            val fuelCost = fenbeNexTransaction.fuelTransactionDetails?.totalCost!!.toFloat()
            val syvalioDetails = fenbeNexTransaction.syvalioTransactionDetails
            val promotion = fenbeNexTransaction.promotion
            // Joins the beverage names with a comma and a space, so lines named Latte and Mocha
            // become "Latte, Mocha".
            val coffeeNamesText: String =
                response.orderLines.joinToString(", ") { it.beverageNameText }
            // The price is passed as its cent count converted to Float, so 450 cents arrives as
            // 450.0, not 4.5.
            send(FenbeNexCompleteState.ShowSummary(
                FuelPaymentState.HasPelneRo(
                    fuelAmount, fuelCost, syvalioDetails, promotion,
                    FuelPaymentState.PelneRoSummary(
                        coffeeNamesText,
                        response.totalPriceCents.toFloat(),
                        response.informationText,
                        response.discounts
                    )
                )))
        } else {
            // Reached with pelneRoOrdered == true only when the order response is missing,
            // which is reported as a failed beverage order.
            if (session.pelneRoOrdered == true) {
                AppDependencies.current.analytics.logEvent(CoffeeOrderFailedEvent)
                send(FenbeNexCompleteState.ShowNotice())
            }

            val fuelAmount = fenbeNexTransaction.fuelAmountDollars
            val fuelCost = fenbeNexTransaction.fuelTransactionDetails?.totalCost!!.toFloat()
            val syvalioDetails = fenbeNexTransaction.syvalioTransactionDetails
            val promotion = fenbeNexTransaction.promotion

            // Sent after any ShowNotice, so a failed beverage order shows its notice before the
            // fuel-only summary.
            send(FenbeNexCompleteState.ShowSummary(
                FuelPaymentState.NoPelneRo(
                    fuelAmount, fuelCost, syvalioDetails, promotion)))
        }
    }

    override fun onEmailReceiptClicked() {
        AppDependencies.current.analytics.logEvent(FenbeNexCompleteViewReceiptEvent)
        // With a beverage order the receipt step is skipped; without one, a missing transaction
        // sends nothing at all.
        if (session.pelneRoOrdered == true) {
            send(FenbeNexCompleteState.Skipped())
        } else {
            val fenbeNexTransaction = session.fenbeNexTransaction
            if(fenbeNexTransaction != null) {
                send(FenbeNexCompleteState.ShowUserTransaction(user, fenbeNexTransaction.id, true))
            }
        }
    }
}
