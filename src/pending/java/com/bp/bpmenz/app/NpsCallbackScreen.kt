package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "nps_callback".
 */
object NpsCallbackScreen : Screen(screenName = "nps_callback")
