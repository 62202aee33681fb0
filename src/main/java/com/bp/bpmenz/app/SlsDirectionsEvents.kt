/*
 * Builds a "find_a_bp_sls_directions_click" Event that passes the beach name as the "name"
 * parameter.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object SlsDirectionsEvents {
    fun slsDirectionsClick(beachName: String) = Event(
        "find_a_bp_sls_directions_click",
        EventParamFactory.toStringParam("name" to beachName)
    )
}
