/*
 * Shared singleton Screen built once from only the menu item screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WbcMenuItemScreen : Screen(name = "wbc_menu_item")
