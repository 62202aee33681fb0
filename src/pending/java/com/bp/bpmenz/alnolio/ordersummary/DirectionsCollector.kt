/*
 * Stores the received directions, null included, on the shared site data and then calls
 * awaitingPaymentSelection with that data. Storing first means the view model reads the new
 * directions.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionSiteData

class DirectionsCollector(
    private val data: WbcSessionSiteData,
    private val viewModel: OrderSummaryViewModel
) : (DirectionsResponse?) -> Unit {
    override fun invoke(directions: DirectionsResponse?) {
        data.selectedSiteDirections = directions
        viewModel.awaitingPaymentSelection(data)
    }
}
