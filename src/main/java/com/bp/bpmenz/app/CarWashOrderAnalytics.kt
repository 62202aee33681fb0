/*
 * Builds car_wash_order_placed with the total in cents as value and the currency fixed to NZD.
 */
package com.bp.bpmenz.app

object CarWashOrderAnalytics {

    fun carWashOrderPlacedEvent(totalPriceCents: Int) =
        AnalyticsManager.Event("car_wash_order_placed",
            ("value" to totalPriceCents).toIntParam(),
            ("currency" to "NZD").toStringParam()
        )
}
