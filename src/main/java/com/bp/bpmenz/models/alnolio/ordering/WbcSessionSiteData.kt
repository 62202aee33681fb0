/*
 * Session's selected site plus optional directions to it, null until set.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.bp.bpmenz.models.DirectionsResponse

data class WbcSessionSiteData(
    var selectedSite: WbcSite,
    var selectedSiteDirections: DirectionsResponse? = null
)
