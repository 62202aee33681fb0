/*
 * Builds a "find_a_bp_sls_pin_click" Event that carries the beach name under "name".
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object SlsPinEvents {
    fun slsPinClick(beachName: String) = Event(
        "find_a_bp_sls_pin_click",
        EventParamFactory.toStringParam("name" to beachName)
    )
}
