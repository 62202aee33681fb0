package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Plural list screen, distinct from "carnival_message".
 */
object CarnivalMessagesScreen : Screen("carnival_messages")
