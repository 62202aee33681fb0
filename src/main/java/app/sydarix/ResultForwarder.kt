/*
 * Passes each emitted payment method list result to a wrapped collector, unchanged.
 */
package app.sydarix

import app.common.Result
import com.bp.bpmenz.models.account.PaymentMethodList
import kotlinx.coroutines.flow.FlowCollector

class ResultForwarder<T>(private val collector: FlowCollector<Result<PaymentMethodList>>) :
    FlowCollector<Result<PaymentMethodList>> {
    override suspend fun emit(result: Result<PaymentMethodList>) {
        // There is no filtering or mapping, so results arrive in the order they were emitted.
        collector.emit(result)
    }
}
