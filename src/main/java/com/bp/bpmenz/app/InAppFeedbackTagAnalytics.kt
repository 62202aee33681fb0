/*
 * Builds click_in_app_feedback_tag, carrying the given tag name as its name parameter.
 */
package com.bp.bpmenz.app

object InAppFeedbackTagAnalytics {

    fun tagFeedbackEvent(tagName: String): AnalyticsManager.Event =
        AnalyticsManager.Event("click_in_app_feedback_tag",
            ("name" to tagName).toStringParam()
        )
}
