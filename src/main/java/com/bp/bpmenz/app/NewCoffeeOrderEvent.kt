/*
 * Shared singleton Event built once from only the new coffee order click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object NewCoffeeOrderEvent : Event(name = "click_new_coffee_order")
