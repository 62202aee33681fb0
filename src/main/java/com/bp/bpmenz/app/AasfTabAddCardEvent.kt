/*
 * Shared singleton Event carrying only the fixed name for the tab add-card click.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AasfTabAddCardEvent : Event(name = "click_aasf_tab_add_card")
