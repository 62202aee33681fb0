package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "wbc_menu_item".
 */
object WbcMenuItemScreen : Screen(screenName = "wbc_menu_item")
