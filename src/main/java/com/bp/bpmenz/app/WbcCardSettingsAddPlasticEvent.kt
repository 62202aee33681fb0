/*
 * Shared singleton Event built once from only the card-settings add plastic click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object WbcCardSettingsAddPlasticEvent : Event(name = "click_wbc_card_settings_add_plastic")
