/*
 * Shared singleton Screen built once from only the promotions screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object MyPromotionsScreen : Screen(name = "my_promotions")
