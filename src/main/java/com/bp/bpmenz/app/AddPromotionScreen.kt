/*
 * Declares the analytics screen "add_promotion" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object AddPromotionScreen : Screen("add_promotion")
