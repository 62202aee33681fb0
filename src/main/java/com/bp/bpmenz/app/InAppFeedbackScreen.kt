/*
 * Singleton Screen whose name, in_app_feedback, setCurrentScreen reports to analytics.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object InAppFeedbackScreen : Screen("in_app_feedback")
