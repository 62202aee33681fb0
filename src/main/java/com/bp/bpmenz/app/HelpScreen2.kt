/*
 * Singleton Screen whose name, help, setCurrentScreen reports to analytics.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object HelpScreen2 : Screen("help")
