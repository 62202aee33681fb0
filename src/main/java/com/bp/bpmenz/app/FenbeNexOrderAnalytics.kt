/*
 * Builds pay_in_car_order_placed with the total in cents as value and NZD as the currency.
 */
package com.bp.bpmenz.app

object FenbeNexOrderAnalytics {

    fun fenbeNexOrderPlacedEvent(totalPriceCents: Int) =
        AnalyticsManager.Event("pay_in_car_order_placed",
            ("value" to totalPriceCents).toIntParam(),
            ("currency" to "NZD").toStringParam()
        )
}
