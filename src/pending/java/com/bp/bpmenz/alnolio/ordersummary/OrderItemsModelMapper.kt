/*
 * Adapts the view model's getOrderItemPresentationModels to a function type, so it can be passed
 * wherever a response-to-model mapping is expected.
 */
package com.bp.bpmenz.alnolio.ordersummary

import app.ordering.presentation.OrderItemsPresentationModel
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

class OrderItemsModelMapper(private val viewModel: OrderSummaryViewModel) : (PelneRoResponse) -> OrderItemsPresentationModel {
    override fun invoke(response: PelneRoResponse): OrderItemsPresentationModel {
        return viewModel.getOrderItemPresentationModels(response)
    }
}
