/*
 * Turns a payment method result into a screen effect. Success sends GoToPaymentMethodReadyActivity
 * with the current user, the returned method and the pre-pay flag. Failure sends an error dialog
 * effect.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.PaymentMethodWrapper
import kotlinx.coroutines.flow.FlowCollector

class PaymentWrapperCollector(private val viewModel: OrderSummaryViewModel) :
    FlowCollector<Result<PaymentMethodWrapper>> {
    override suspend fun emit(value: Result<PaymentMethodWrapper>) {
        value.onSuccess {
            // Both branches clear loading before sending their effect, so the loading flag is
            // already false when the screen handles the effect.
            viewModel.loadingLiveData.value = false
            viewModel.sendEffect(
                OrderSummaryEffect.GoToPaymentMethodReadyActivity(
                    viewModel.currentUser,
                    it.paymentMethod!!,
                    viewModel.isPrePayEnabled
                )
            )
        }
        value.onFailure {
            viewModel.loadingLiveData.value = false
            viewModel.sendEffect(OrderSummaryEffect.ShowErrorDialog(it))
        }
    }
}
