/*
 * Fixed AnalyticsManager screen named pic_passcode, shared as one object.
 */
package com.bp.bpmenz.app

object PasscodePicScreen : AnalyticsManager.Screen("pic_passcode")
