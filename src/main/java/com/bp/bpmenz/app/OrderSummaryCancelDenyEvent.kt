/*
 * Shared singleton Event built once from only the order-summary cancel-deny click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryCancelDenyEvent : Event(name = "click_order_summary_cancel_deny")
