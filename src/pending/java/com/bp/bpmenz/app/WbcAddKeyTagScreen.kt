package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "wbc_add_key_tag".
 */
object WbcAddKeyTagScreen : Screen(screenName = "wbc_add_key_tag")
