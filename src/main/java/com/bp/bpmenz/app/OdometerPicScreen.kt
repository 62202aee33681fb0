/*
 * Fixed AnalyticsManager screen named pic_odometer, shared as one object.
 */
package com.bp.bpmenz.app

object OdometerPicScreen : AnalyticsManager.Screen("pic_odometer")
