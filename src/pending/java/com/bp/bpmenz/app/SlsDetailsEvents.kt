package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

object SlsDetailsEvents {
    /**
     * Uses the same "name" key as the other sls events, holding the beach name.
     */
    fun slsDetailsClick(beachName: String) = Event(
        "find_a_bp_sls_details_click",
        EventParams.toStringParam("name" to beachName)
    )
}
