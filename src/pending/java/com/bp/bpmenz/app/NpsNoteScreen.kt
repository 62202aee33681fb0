package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "nps_note".
 */
object NpsNoteScreen : Screen(screenName = "nps_note")
