/*
 * Shared singleton Screen built once from only the fixed transactions screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object TransactionsScreen : Screen(name = "transactions")
