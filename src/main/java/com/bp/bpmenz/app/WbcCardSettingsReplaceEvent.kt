/*
 * Shared singleton Event built once from only the card-settings replace click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object WbcCardSettingsReplaceEvent : Event(name = "click_wbc_card_settings_replace")
