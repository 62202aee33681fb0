/*
 * Shared singleton Screen built once from only the fixed completion screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object PicCompleteScreen : Screen(name = "pic_complete")
