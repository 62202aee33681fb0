/*
 * Builds a "click_pay_in_car_aasf_accumulate" Event that carries the chosen cost as the integer
 * "selected_cost".
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexAasfEvents {
    fun aasfAccumulate(costSelection: Int) = Event(
        "click_pay_in_car_aasf_accumulate",
        EventParamFactory.toIntParam("selected_cost" to costSelection)
    )
}
