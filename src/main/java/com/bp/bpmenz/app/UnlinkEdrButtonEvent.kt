/*
 * Fixed click_unlink_edr_button analytics event with no params; instance returns the object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object UnlinkEdrButtonEvent : Event("click_unlink_edr_button") {
    val instance: UnlinkEdrButtonEvent
        get() = this
}
