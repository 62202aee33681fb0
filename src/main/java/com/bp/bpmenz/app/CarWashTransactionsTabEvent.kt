/*
 * Singleton Event named "click_car_wash_transactions_tab", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object CarWashTransactionsTabEvent : Event("click_car_wash_transactions_tab")
