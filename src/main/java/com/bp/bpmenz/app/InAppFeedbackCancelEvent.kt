/*
 * Shared singleton Event built once from only the feedback cancel click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object InAppFeedbackCancelEvent : Event(name = "click_in_app_feedback_cancel")
