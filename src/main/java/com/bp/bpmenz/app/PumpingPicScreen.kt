/*
 * Fixed AnalyticsManager screen named pic_pumping, shared as one object.
 */
package com.bp.bpmenz.app

object PumpingPicScreen : AnalyticsManager.Screen("pic_pumping")
