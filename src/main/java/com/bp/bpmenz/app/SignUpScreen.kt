/*
 * Declares the analytics screen "sign_up" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object SignUpScreen : Screen("sign_up")
