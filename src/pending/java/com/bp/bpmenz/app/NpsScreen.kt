package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen object reported under the short name "nps".
 */
object NpsScreen : Screen(screenName = "nps")
