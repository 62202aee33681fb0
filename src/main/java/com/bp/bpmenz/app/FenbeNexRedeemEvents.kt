/*
 * Builds click_pay_in_car_aasf_redeem events; the given costSelection goes into the int param
 * selected_cost.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexRedeemEvents {
    val instance: FenbeNexRedeemEvents
        get() = this

    fun create(costSelection: Int) = Event(
        "click_pay_in_car_aasf_redeem",
        EventParamFactory.toIntParam("selected_cost" to costSelection)
    )
}
