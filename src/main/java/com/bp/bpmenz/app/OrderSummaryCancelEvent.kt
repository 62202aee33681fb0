/*
 * Shared singleton Event built once from only the order-summary cancel click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryCancelEvent : Event(name = "click_order_summary_cancel")
