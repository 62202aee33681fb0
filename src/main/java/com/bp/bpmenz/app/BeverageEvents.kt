/*
 * Builds click_beverage analytics events that carry the beverage's name as a string param named
 * name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.alnolio.ordering.Beverage

object BeverageEvents {
    /**
     * Returns this same object, for callers that reach the object through an instance property.
     */
    val instance: BeverageEvents
        get() = this

    fun create(beverage: Beverage) = Event(
        "click_beverage",
        EventParamFactory.toStringParam("name" to beverage.name)
    )
}
