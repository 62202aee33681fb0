package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

/**
 * Screen name "add_zentador", with no underscore between fuel and card.
 */
object AddZentaDorScreen : Screen("add_zentador")
