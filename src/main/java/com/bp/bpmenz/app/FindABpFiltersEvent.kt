/*
 * Singleton event click_find_a_bp_filters, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FindABpFiltersEvent : Event("click_find_a_bp_filters")
