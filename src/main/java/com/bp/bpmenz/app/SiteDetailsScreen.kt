package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

/**
 * Screen object reported under the short name "site_details".
 */
object SiteDetailsScreen : Screen(name = "site_details")
