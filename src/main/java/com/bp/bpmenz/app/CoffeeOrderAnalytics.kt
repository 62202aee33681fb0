/*
 * Builds the cofee_order_placed event with the total in cents as value and the currency fixed to
 * NZD.
 */
package com.bp.bpmenz.app

object CoffeeOrderAnalytics {

    fun coffeeOrderPlacedEvent(totalPriceCents: Int) =
        AnalyticsManager.Event("cofee_order_placed",
            ("value" to totalPriceCents).toIntParam(),
            ("currency" to "NZD").toStringParam()
        )
}
