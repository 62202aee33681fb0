/*
 * Declares the analytics screen "add_open_loop" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object AddOpenLoopScreen : Screen("add_open_loop")
