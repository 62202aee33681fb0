package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "pic_aasf_choice".
 */
object PicAasfChoiceScreen : Screen(screenName = "pic_aasf_choice")
