package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "wbc_current_orders".
 */
object WbcCurrentOrdersScreen : Screen(screenName = "wbc_current_orders")
