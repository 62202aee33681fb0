/*
 * Shared singleton Event, built once from only the fixed card-added name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AasfCardAddedEvent : Event(name = "aasf_card_added")
