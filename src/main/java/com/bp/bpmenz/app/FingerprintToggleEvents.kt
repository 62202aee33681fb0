/*
 * Builds "click_toggle_fingerprint", sending the toggle state as the integer "enabled": 1 when
 * true, 0 when false.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FingerprintToggleEvents {
    fun fingerprintToggle(fingerPrintEnabled: Boolean) = Event(
        "click_toggle_fingerprint",
        EventParamFactory.toIntParam("enabled" to if (fingerPrintEnabled) 1 else 0)
    )
}
