/*
 * Singleton event click_order_summary_b_sheet_delete, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object OrderSummaryBSheetDeleteEvent : Event("click_order_summary_b_sheet_delete")
