/*
 * Fixed AnalyticsManager screen named pic_incomplete, shared as one object.
 */
package com.bp.bpmenz.app

object PicIncompleteScreen : AnalyticsManager.Screen("pic_incomplete")
