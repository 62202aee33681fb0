/*
 * Singleton analytics Event named "click_beverage_cancel", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object BeverageCancelEvent : Event("click_beverage_cancel")
