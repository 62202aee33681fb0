/*
 * Singleton Event named "continue_without_edr", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object ContinueWithoutEdrEvent : Event("continue_without_edr")
