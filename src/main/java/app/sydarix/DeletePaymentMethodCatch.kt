/*
 * Turns a caught throwable into an error result and emits it to a collector of payment method
 * lists.
 */
package app.sydarix

import app.common.Result
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethodList
import kotlinx.coroutines.flow.FlowCollector

class DeletePaymentMethodCatch {
    suspend fun invokeWithError(collector: FlowCollector<Result<PaymentMethodList>>, e: Throwable) {
        // The throwable's toString, its class name plus any message, becomes the response text.
        val response = BaseResponse(e.toString())
        collector.emit(Result.Error(response))
    }
}
