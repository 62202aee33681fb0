package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name "add_zentador", with no underscore between fuel and card.
 */
object AddZentaDorScreen : Screen("add_zentador")
