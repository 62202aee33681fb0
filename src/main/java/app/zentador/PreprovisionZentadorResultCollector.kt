/*
 * Forwards each Result from the payment-service add flow: a successful PaymentMethodWrapper goes
 * to onSuccess and a failure's Throwable to onFailed, so one callback fires per emission.
 */
package app.zentador

import com.bp.bpmenz.models.account.PaymentMethodWrapper
import kotlinx.coroutines.flow.FlowCollector

class PreprovisionZentadorResultCollector(
    private val onSuccess: (PaymentMethodWrapper) -> Unit,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<Result<PaymentMethodWrapper>> {
    override suspend fun emit(value: Result<PaymentMethodWrapper>) {
        if(value.isSuccess){
            value.getOrThrow().let {
                onSuccess(it)
            }
        }

        value.exceptionOrNull()?.let { onFailed(it) }
    }
}
