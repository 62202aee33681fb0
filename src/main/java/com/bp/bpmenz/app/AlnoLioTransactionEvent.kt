/*
 * Shared singleton Event built once from only a fixed transaction-click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AlnoLioTransactionEvent : Event(name = "click_wild_bean_cafe_transaction")
