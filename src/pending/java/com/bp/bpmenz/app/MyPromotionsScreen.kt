package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name string is what gets reported, not the object name.
 */
object MyPromotionsScreen : Screen(screenName = "my_promotions")
