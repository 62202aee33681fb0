/*
 * Fixed AnalyticsManager event named order_summary_show_busy_hour, shared as one object.
 */
package com.bp.bpmenz.app

object OrderSummaryShowBusyHourEvent : AnalyticsManager.Event("order_summary_show_busy_hour")
