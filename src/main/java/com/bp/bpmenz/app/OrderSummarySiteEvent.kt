/*
 * Fixed AnalyticsManager event named click_order_summary_site, shared as one object.
 */
package com.bp.bpmenz.app

object OrderSummarySiteEvent : AnalyticsManager.Event("click_order_summary_site")
