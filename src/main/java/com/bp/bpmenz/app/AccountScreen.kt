/*
 * Fixed AnalyticsManager screen named account, shared as one object.
 */
package com.bp.bpmenz.app

object AccountScreen : AnalyticsManager.Screen("account")
