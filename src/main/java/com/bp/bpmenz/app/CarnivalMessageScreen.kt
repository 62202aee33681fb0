/*
 * Declares the analytics screen "carnival_message" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object CarnivalMessageScreen : Screen("carnival_message")
