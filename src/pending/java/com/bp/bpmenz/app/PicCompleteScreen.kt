package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "pic_complete".
 */
object PicCompleteScreen : Screen(screenName = "pic_complete")
