/*
 * Shared singleton Event built once from only the feedback send click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object InAppFeedbackSendEvent : Event(name = "click_in_app_feedback_send")
