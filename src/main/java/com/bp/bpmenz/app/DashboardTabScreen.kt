/*
 * Analytics screen singleton reported under the name tab_dashboard.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object DashboardTabScreen : Screen("tab_dashboard")
