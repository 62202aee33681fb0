/*
 * Fixed AnalyticsManager screen named wbc_transaction, shared as one object.
 */
package com.bp.bpmenz.app

object WbcTransactionScreen : AnalyticsManager.Screen("wbc_transaction")
