/*
 * Shared singleton Screen built once from only the fixed menu screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WbcMenuScreen : Screen(name = "wbc_menu")
