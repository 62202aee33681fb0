/*
 * Fixed click_pay_in_car_lets_go analytics event with no params; instance returns the object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexLetsGoEvent : Event("click_pay_in_car_lets_go") {
    val instance: FenbeNexLetsGoEvent
        get() = this
}
