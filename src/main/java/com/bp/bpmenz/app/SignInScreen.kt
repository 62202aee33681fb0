/*
 * Declares the analytics screen "sign_in" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object SignInScreen : Screen("sign_in")
