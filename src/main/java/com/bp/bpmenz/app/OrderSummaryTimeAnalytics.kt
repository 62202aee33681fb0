/*
 * Builds click_order_summary_time, with the time offset sent as the integer time_offset parameter.
 */
package com.bp.bpmenz.app

object OrderSummaryTimeAnalytics {

    fun orderSummaryTimeEvent(timeOffset: Int): AnalyticsManager.Event =
        AnalyticsManager.Event("click_order_summary_time",
            ("time_offset" to timeOffset).toIntParam()
        )
}
