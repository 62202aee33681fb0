/*
 * Shared singleton Event whose sole argument is the card-settings add click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AasfCardSettingsAddEvent : Event(name = "click_aasf_card_settings_add")
