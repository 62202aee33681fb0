/*
 * Singleton event link_edr_uber_driver, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object LinkEdrUberDriverEvent : Event("link_edr_uber_driver")
