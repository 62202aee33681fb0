package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Shared screen object; the reported name is only "transactions".
 */
object TransactionsScreen : Screen(screenName = "transactions")
