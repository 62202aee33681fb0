/*
 * Shared singleton Screen built once from only the current orders screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WbcCurrentOrdersScreen : Screen(name = "wbc_current_orders")
