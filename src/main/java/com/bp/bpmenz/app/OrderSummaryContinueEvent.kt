/*
 * Shared singleton Event built once from only the order-summary continue click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryContinueEvent : Event(name = "click_order_summary_continue")
