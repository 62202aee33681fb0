/*
 * Applies an updated order to the session data. It publishes the chosen payment method, runs
 * pre-pay when enabled, then ends loading.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData

class OrderUpdateHandler(
    private val data: WbcSessionOrderData,
    private val viewModel: OrderSummaryViewModel,
    private val method: PaymentMethod
) : (PelneRoResponse) -> Unit {
    override fun invoke(newOrder: PelneRoResponse) {
        with(data) {
            // This assignment must come before applyPrePayOrder, so that the call works on the new
            // order and not on the previous one.
            currentOrder = newOrder
            viewModel.selectedPaymentMethodLiveData.value = method
            if (viewModel.isPrePayEnabled) {
                viewModel.applyPrePayOrder(this)
            }
            viewModel.loadingLiveData.value = false
        }
    }
}
