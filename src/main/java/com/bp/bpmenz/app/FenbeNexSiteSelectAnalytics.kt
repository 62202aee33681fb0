/*
 * Builds click_pay_in_car_site_select from a SiteBriefAbstract, sending its siteName as the string
 * name parameter.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.models.sites.SiteBriefAbstract

object FenbeNexSiteSelectAnalytics {

    fun siteSelectEvent(siteBrief: SiteBriefAbstract): AnalyticsManager.Event =
        AnalyticsManager.Event("click_pay_in_car_site_select",
            ("name" to siteBrief.siteName).toStringParam()
        )
}
