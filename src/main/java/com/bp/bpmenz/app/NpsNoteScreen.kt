/*
 * Shared singleton Screen built once from only the NPS note screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object NpsNoteScreen : Screen(name = "nps_note")
