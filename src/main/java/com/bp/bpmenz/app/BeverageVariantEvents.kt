/*
 * Builds click_beverage_variant analytics events that carry the chosen variant's name as a string
 * param named name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant

object BeverageVariantEvents {
    /**
     * Returns this same object, for callers that reach the object through an instance property.
     */
    val instance: BeverageVariantEvents
        get() = this

    fun create(variant: BeverageVariant) = Event(
        "click_beverage_variant",
        EventParamFactory.toStringParam("name" to variant.name)
    )
}
