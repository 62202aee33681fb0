/*
 * Shared singleton Screen built once from only the key tag settings screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WbcKeyTagSettingsScreen : Screen(name = "wbc_key_tag_settings")
