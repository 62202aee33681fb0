package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

/**
 * Differs from FenbeNexTransactionsTabEvent, which is for the tab itself.
 */
object FenbeNexTransactionEvent : Event("click_pay_in_car_transaction")
