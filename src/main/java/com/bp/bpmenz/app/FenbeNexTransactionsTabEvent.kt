/*
 * Singleton Event named "click_pay_in_car_transactions_tab", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexTransactionsTabEvent : Event("click_pay_in_car_transactions_tab")
