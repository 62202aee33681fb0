/*
 * Fixed AnalyticsManager event named campaign_free_fuel_opt_in, shared as one object.
 */
package com.bp.bpmenz.app

object FreeFuelOptInEvent : AnalyticsManager.Event("campaign_free_fuel_opt_in")
