/*
 * Shared singleton Screen built once from only the NPS callback screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object NpsCallbackScreen : Screen(name = "nps_callback")
