/*
 * Fixed AnalyticsManager screen named pic_product_select, shared as one object.
 */
package com.bp.bpmenz.app

object ProductSelectPicScreen : AnalyticsManager.Screen("pic_product_select")
