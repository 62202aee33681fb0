/*
 * Builds a new "click_beverage_add" Event on each call, passing the beverage's name under the
 * "name" key.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.alnolio.ordering.Beverage

object BeverageAddEvents {
    fun beverageAdd(beverage: Beverage) = Event(
        "click_beverage_add",
        EventParamFactory.toStringParam("name" to beverage.name)
    )
}
