/*
 * Shared singleton Screen built once from only the fixed choice screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object PicAasfChoiceScreen : Screen(name = "pic_aasf_choice")
