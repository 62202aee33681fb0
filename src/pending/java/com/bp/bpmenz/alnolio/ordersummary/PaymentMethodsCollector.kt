package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.PaymentMethodList
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Turns each payment-method result into view-model state. Success and failure both set
 * paymentMethodsLoading to false, so observers see the same flag either way.
 */
class PaymentMethodsCollector(private val viewModel: OrderSummaryViewModel) :
    FlowCollector<Result<PaymentMethodList>> {
    override suspend fun emit(value: Result<PaymentMethodList>) {
        value.onSuccess {
            viewModel.paymentMethodsLiveData.value = it.paymentMethods
            viewModel.paymentMethodsLoading.value = false
        }
        value.onFailure {
            // The failure is logged, not shown. No error effect is sent.
            Timber.d("Error retrieving payment methods")
            Timber.e(it)
            viewModel.paymentMethodsLoading.value = false
        }
    }
}
