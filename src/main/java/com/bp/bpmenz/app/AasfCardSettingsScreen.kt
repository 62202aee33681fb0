/*
 * Fixed AnalyticsManager screen named aasf_card_settings, shared as one object.
 */
package com.bp.bpmenz.app

object AasfCardSettingsScreen : AnalyticsManager.Screen("aasf_card_settings")
