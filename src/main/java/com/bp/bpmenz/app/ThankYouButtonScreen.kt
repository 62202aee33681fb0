/*
 * Singleton Screen whose name, thank_you_button, setCurrentScreen reports to analytics.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object ThankYouButtonScreen : Screen("thank_you_button")
