/*
 * Handles each order update result. On success it records lineId as removedOrderLineId on a copy
 * of the current order. On failure it sends an error dialog effect.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class OrderUpdateCollector(
    private val viewModel: OrderSummaryViewModel,
    private val lineId: String
) : FlowCollector<Result<BaseResponse>> {
    override suspend fun emit(value: Result<BaseResponse>) {
        value.onSuccess {
            // Without session order data a success changes nothing. The response body is never
            // read, and the stored copy is what gets published.
            viewModel.sessionData.sessionOrderData?.let { data ->
                data.currentOrder = data.currentOrder.copy(
                    removedOrderLineId = lineId
                )
                viewModel.currentOrderLiveData.value = data.currentOrder
            }
        }
        value.onFailure {
            viewModel.sendEffect(OrderSummaryEffect.ShowErrorDialog(it))
        }
    }
}
