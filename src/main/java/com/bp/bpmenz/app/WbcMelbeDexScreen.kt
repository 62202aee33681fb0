/*
 * Fixed AnalyticsManager screen named wbc_nearby_sites, shared as one object.
 */
package com.bp.bpmenz.app

object WbcMelbeDexScreen : AnalyticsManager.Screen("wbc_nearby_sites")
