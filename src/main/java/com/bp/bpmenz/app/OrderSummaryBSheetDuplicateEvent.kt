/*
 * Shared singleton Event built once from only the order-summary sheet duplicate click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryBSheetDuplicateEvent : Event(name = "click_order_summary_b_sheet_duplicate")
