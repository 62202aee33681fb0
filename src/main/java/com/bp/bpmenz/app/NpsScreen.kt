/*
 * Shared singleton Screen built once from only the fixed NPS screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object NpsScreen : Screen(name = "nps")
