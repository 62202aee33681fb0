/*
 * Turns the result of placing a session order into view model state changes and one-shot UI
 * effects. On success it stops loading, clears the session order, records analytics and updates
 * payment state. It then either finishes with success or first asks about a modified favourite
 * order. On failure it stops loading and maps the API error code of a BaseResponse to a specific
 * dialog, or else falls back to a generic error effect. All UI output goes through
 * viewModel.postEvent, and dialog buttons call back into the view model later, so the collector
 * keeps no state beyond its view model reference.
 */
package com.bp.bpmenz.alnolio.ordersummary

import androidx.lifecycle.viewModelScope
import app.common.TextSource
import app.common.literal
import app.common.resource
import app.res.AppResourceIds
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.CoffeeOrderAnalytics
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import dialogs.DialogModel
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each emitted Result holds either a value or an exception, so exactly one of the onSuccess and
 * onFailure blocks below runs per emission.
 */
class PlaceOrderResultCollector(
    private val viewModel: WbcOrderSummaryViewModel
) : FlowCollector<Result<PelneRoResponse.Wrapper>> {

    override suspend fun emit(value: Result<PelneRoResponse.Wrapper>) {
        value.onSuccess { wrapper ->
            val response = wrapper.order
            // Both flags come from the wrapper, not the order; favouriteOrderId is used only
            // later, inside the favourite-modified dialog's positive button.
            val isFavouriteOrderModified = wrapper.isFavouriteOrderModified
            val favouriteOrderId = wrapper.favouriteOrderId

            // Loading is switched off before any dialog or effect is posted.
            viewModel.loadingLiveData.value = false
            // The session order is cleared only on success; on failure it is kept unless the
            // offline dialog's negative button clears it.
            viewModel.sessionData.clear()
            // The total is passed in cents exactly as the order response gives it.
            viewModel.analytics.trackEvent(
                CoffeeOrderAnalytics.coffeeOrderPlacedEvent(
                    response.totalPriceCents
                )
            )
            AppsFlyerTracker.trackEvent(
                AppsFlyerTracker.AnalyticsEvent.BeverageTransactionCompletionEvent
            )

            // UI State Updates
            viewModel.paymentState.setPaymentExpanded(true)
            // A null payment method and a method with a null id both give a null selectedId.
            val paymentMethod = viewModel.paymentMethodLiveData.value
            val selectedId = paymentMethod?.methodId
            // Payment is only ever enabled here, never disabled, so an earlier enabled state stays
            // as it was.
            if (selectedId != null) {
                viewModel.paymentState.setPaymentEnabled(true)
            }

            // setPaymentText can receive null: card payment usable but no method selected gives
            // selectedId null.
            if (viewModel.canUseCardPayment()) {
                viewModel.paymentState.setPaymentText(selectedId)
            }

            // A modified favourite holds back the finish; it is posted only after the user
            // confirms in a non-cancellable dialog.
            if (isFavouriteOrderModified) {
                // The favourite name argument falls back to an empty string when the order has
                // none.
                val dialog = DialogModel.Basic(
                    title = resource(AppResourceIds.StringIds2.wbc_order_summary_favourite_modified_title),
                    message = TextSource.Resource(
                        AppResourceIds.StringIds2.wbc_order_summary_favourite_modified_message,
                        listOf(response.favouriteOrderName ?: "")
                    ),
                    positiveButton = DialogModel.ButtonSpec(
                        text = resource(AppResourceIds.StringIds2.wbc_order_summary_favourite_modified_positive)
                    ) {
                        // Loading turns on before the launch and is reset by whichever result
                        // handler runs below.
                        viewModel.loadingLiveData.value = true
                        // The update runs in viewModelScope, so it is tied to the view model's
                        // lifetime rather than the dialog's.
                        viewModel.viewModelScope.launch {
                            viewModel.wbcRepository.updateFavouriteOrder(favouriteOrderId!!)
                                .withDefLoadingHandler()
                                .withDefLoadingHandler()
                                .collect(object : FlowCollector<Result<Unit>> {
                                    override suspend fun emit(value: Result<Unit>) {
                                        // Success posts the same finish effect as the unmodified
                                        // path, built from the outer order response rather than
                                        // the Unit result.
                                        value.onSuccess {
                                            viewModel.loadingLiveData.value = false
                                            viewModel.postEvent(
                                                OrderSummaryEffect.ClearStackAndFinishWithSuccess(
                                                    user = viewModel.user,
                                                    isPrepay = response.isPrepayOrder,
                                                    isFree = response.isFreeOrder,
                                                    favouriteSiteId = response.site?.id.takeIf { response.promptFavouriteSite == true },
                                                    askForReview = response.shouldPromptReview
                                                )
                                            )
                                        }
                                        // Failure only resets loading and posts no effect.
                                        value.onFailure {
                                            viewModel.loadingLiveData.value = false
                                        }
                                    }
                                })
                        }
                        // Returns true at once; the launched update is not awaited by the dialog
                        // callback.
                        true
                    },
                    negativeButton = DialogModel.ButtonSpec(
                        text = resource(AppResourceIds.StringIds2.wbc_order_summary_favourite_modified_negative)
                    ) {
                        // This choice skips the update and does not finish; it only opens help.
                        viewModel.openHelp()
                        true
                    },
                    dialogStyle = DialogModel.DialogStyle.Red,
                    cancellable = false
                )
                viewModel.postEvent(OrderSummaryEffect.ShowDialog(dialog))
            } else {
                // RefreshSummary is posted ahead of the finish effect only when the flag is
                // exactly true; null or false skips it.
                if (response.shouldPromptReview == true) {
                    viewModel.postEvent(OrderSummaryEffect.RefreshSummary)
                }
                // takeIf keeps the site id only when promptFavouriteSite is true; for example, a
                // site id of 7 with the flag null gives null.
                viewModel.postEvent(
                    OrderSummaryEffect.ClearStackAndFinishWithSuccess(
                        user = viewModel.user,
                        isPrepay = response.isPrepayOrder,
                        isFree = response.isFreeOrder,
                        favouriteSiteId = response.site?.id.takeIf { response.promptFavouriteSite == true },
                        askForReview = response.shouldPromptReview
                    )
                )
            }
        }

        // Loading is reset for every failure before the error is examined.
        value.onFailure { exception ->
            viewModel.loadingLiveData.value = false
            // Only a BaseResponse carries an apiError code to branch on; other exceptions get the
            // generic error path.
            if (exception is BaseResponse) {
                // A null apiError or null code matches no case and falls through to else.
                when (exception.apiError?.code) {
                    "BEVERAGE_ORDER_SITE_OFFLINE_ERROR" -> {
                        // The positive button posts RetryLoad only from reloadSite's callback, not
                        // when tapped; the negative button clears the session order and closes.
                        val dialog = DialogModel.Basic(
                            title = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_offline_title),
                            message = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_offline_message),
                            iconResource = AppResourceIds.DrawableIds.ic_order_error,
                            positiveButton = DialogModel.ButtonSpec(
                                text = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_offline_positive),
                                onClick = {
                                    viewModel.reloadSite {
                                        viewModel.postEvent(OrderSummaryEffect.RetryLoad)
                                    }
                                    true
                                }
                            ),
                            negativeButton = DialogModel.ButtonSpec(
                                text = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_offline_negative),
                                onClick = {
                                    viewModel.sessionData.clear()
                                    viewModel.postEvent(OrderSummaryEffect.Close)
                                    true
                                }
                            ),
                            dialogStyle = DialogModel.DialogStyle.Red,
                            cancellable = false
                        )
                        viewModel.postEvent(OrderSummaryEffect.ShowDialog(dialog))
                    }
                    "BEVERAGE_ORDER_TIME_NOT_AVAILABLE_ERROR" -> {
                        // Both buttons just clear the loading state, and unlike the other dialogs
                        // this one does not set cancellable to false.
                        val dialog = DialogModel.Basic(
                            title = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_time_title),
                            message = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_time_subtitle),
                            iconResource = AppResourceIds.DrawableIds.ic_order_error,
                            positiveButton = DialogModel.ButtonSpec(
                                text = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_time_positive),
                                onClick = {
                                    viewModel.clearLoadingState()
                                    true
                                }
                            ),
                            negativeButton = DialogModel.ButtonSpec(
                                text = resource(AppResourceIds.StringIds2.wbc_order_summary_order_error_time_negative),
                                onClick = {
                                    viewModel.clearLoadingState()
                                    true
                                }
                            ),
                            dialogStyle = DialogModel.DialogStyle.Red
                        )
                        viewModel.postEvent(OrderSummaryEffect.ShowDialog(dialog))
                    }
                    // These three codes share one dialog whose title and message come from the
                    // server error rather than from resources.
                    ApiError.STORE_UNAVAILABLE,
                    ApiError.STORE_NOT_FOUND,
                    ApiError.A2P12_STORE_UNAVAILABLE -> {
                        // The code is uppercased with the default locale before comparison, so
                        // only the A2P12 case gets a negative button.
                        val isKnownA2pError = exception.apiError?.code?.uppercase(Locale.getDefault()) ==
                            ApiError.A2P12_STORE_UNAVAILABLE
                        val negativeBtn = if (isKnownA2pError) {
                            DialogModel.ButtonSpec(
                                resource(AppResourceIds.StringIds2.wbc_order_summary_store_error_negative),
                                NoOpAction
                            )
                        } else {
                            // Without a negative button the other two codes offer only the
                            // site-change action.
                            null
                        }

                        // Title and message are null when the server error has none.
                        val dialog = DialogModel.Basic(
                            title = exception.apiError?.title?.literal(),
                            message = exception.apiError?.message?.literal(),
                            iconResource = AppResourceIds.DrawableIds.ic_store_error,
                            positiveButton = DialogModel.ButtonSpec(
                                text = resource(AppResourceIds.StringIds2.wbc_order_summary_store_error_positive),
                                onClick = {
                                    viewModel.onSiteChangeConfirmed()
                                    true
                                }
                            ),
                            negativeButton = negativeBtn,
                            dialogStyle = DialogModel.DialogStyle.Red,
                            cancellable = false
                        )
                        viewModel.postEvent(OrderSummaryEffect.ShowDialog(dialog))
                    }
                    else -> {
                        // In both fallbacks the error effect is posted before clearLoadingState
                        // runs.
                        viewModel.postEvent(OrderSummaryEffect.ShowError(exception))
                        viewModel.clearLoadingState()
                    }
                }
            } else {
                // Non-BaseResponse exceptions take the same generic route as unknown API codes.
                viewModel.postEvent(OrderSummaryEffect.ShowError(exception))
                viewModel.clearLoadingState()
            }
        }
    }
}
