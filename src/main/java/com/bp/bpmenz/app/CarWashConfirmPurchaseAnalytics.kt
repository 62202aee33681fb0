/*
 * Builds the click_car_wash_confirm_purchase event, carrying the car wash name as its string name
 * parameter.
 */
package com.bp.bpmenz.app

object CarWashConfirmPurchaseAnalytics {

    fun carWashConfirmPurchaseEvent(carWashName: String): AnalyticsManager.Event =
        AnalyticsManager.Event("click_car_wash_confirm_purchase",
            ("name" to carWashName).toStringParam()
        )
}
