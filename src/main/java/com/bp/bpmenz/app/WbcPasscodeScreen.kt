/*
 * Fixed AnalyticsManager screen named wbc_passcode, shared as one object.
 */
package com.bp.bpmenz.app

object WbcPasscodeScreen : AnalyticsManager.Screen("wbc_passcode")
