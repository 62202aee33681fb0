/*
 * Shared singleton Event built once from only the completion done-click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexCompleteDoneEvent : Event(name = "click_pay_in_car_complete_done")
