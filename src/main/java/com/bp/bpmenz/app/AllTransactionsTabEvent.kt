/*
 * Shared singleton Event built once from only the all-transactions tab click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AllTransactionsTabEvent : Event(name = "click_all_transactions_tab")
