/*
 * Shared singleton Event built once from only the view-receipt click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexCompleteViewReceiptEvent : Event(
        name = "click_pay_in_car_complete_view_receipt"
)
