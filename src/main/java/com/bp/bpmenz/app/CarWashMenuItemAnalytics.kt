/*
 * Builds the click_car_wash_menu_item event with the car wash name as its name parameter.
 */
package com.bp.bpmenz.app

object CarWashMenuItemAnalytics {

    fun carWashMenuItemEvent(carWashName: String): AnalyticsManager.Event =
        AnalyticsManager.Event("click_car_wash_menu_item",
            ("name" to carWashName).toStringParam()
        )
}
