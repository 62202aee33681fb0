package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

/**
 * Differs from FenbeNexTransactionsTabEvent, which is for the tab itself.
 */
object FenbeNexTransactionEvent : Event("click_pay_in_car_transaction")
