/*
 * Builds click_in_app_feedback_smile with the given smile name as its string name parameter.
 */
package com.bp.bpmenz.app

object InAppFeedbackSmileAnalytics {

    fun smileFeedbackEvent(smileName: String): AnalyticsManager.Event =
        AnalyticsManager.Event("click_in_app_feedback_smile",
            ("name" to smileName).toStringParam()
        )
}
