/*
 * Shared singleton Event built once from only the intro log-in click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object IntroLogInEvent : Event(name = "click_intro_log_in")
