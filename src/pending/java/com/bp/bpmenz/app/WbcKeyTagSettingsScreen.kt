package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "wbc_key_tag_settings".
 */
object WbcKeyTagSettingsScreen : Screen(screenName = "wbc_key_tag_settings")
