/*
 * Singleton Event named "click_countdown_tile", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object CountdownTileEvent : Event("click_countdown_tile")
