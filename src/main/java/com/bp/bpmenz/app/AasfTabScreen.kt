/*
 * Defines the analytics screen reported under the name tab_aasf.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object AasfTabScreen : Screen("tab_aasf")
