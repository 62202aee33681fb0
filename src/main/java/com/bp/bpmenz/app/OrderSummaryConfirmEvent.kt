/*
 * Shared singleton Event built once from only the order-summary confirm click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryConfirmEvent : Event(name = "click_order_summary_confirm")
