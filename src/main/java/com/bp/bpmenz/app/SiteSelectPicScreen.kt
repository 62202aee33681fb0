/*
 * Fixed AnalyticsManager screen named pic_site_select, shared as one object.
 */
package com.bp.bpmenz.app

object SiteSelectPicScreen : AnalyticsManager.Screen("pic_site_select")
