/*
 * Fixed AnalyticsManager screen named pic_no_passcode, shared as one object.
 */
package com.bp.bpmenz.app

object NoPasscodePicScreen : AnalyticsManager.Screen("pic_no_passcode")
