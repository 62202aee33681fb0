package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.WbcSite

/**
 * Maps a site to its availability text; a null site maps to null.
 */
object SiteNameMapper : (WbcSite?) -> String? {
    override fun invoke(site: WbcSite?): String? =
        site?.siteAvailabilityText
}
