/*
 * Builds a "click_call_bp" Event that carries the given site name under "name".
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object CallBpEvents {
    fun callSite(siteName: String) = Event(
        "click_call_bp",
        EventParamFactory.toStringParam("name" to siteName)
    )
}
