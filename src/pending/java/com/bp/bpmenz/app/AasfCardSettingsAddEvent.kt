package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

/**
 * Fixed click event with no parameters, shared as a single object.
 */
object AasfCardSettingsAddEvent : Event(name = "click_aasf_card_settings_add")
