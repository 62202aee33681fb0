/*
 * Reads site text. From an order response it gives the site name, or an empty string. From a site
 * it gives its availability text, or null.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSite

object SiteNameMapper : (PelneRoResponse?) -> String {
    override fun invoke(orderDetails: PelneRoResponse?): String {
        return orderDetails?.site?.name ?: ""
    }

    operator fun invoke(site: WbcSite?): String? =
        site?.siteAvailabilityText
}
