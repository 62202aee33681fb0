/*
 * Declares the analytics screen "carnival_messages" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object CarnivalMessagesScreen : Screen("carnival_messages")
