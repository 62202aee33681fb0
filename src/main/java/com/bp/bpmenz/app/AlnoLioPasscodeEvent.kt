/*
 * Shared singleton Event built once from only a fixed passcode-click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AlnoLioPasscodeEvent : Event(name = "click_wild_bean_cafe_passcode")
