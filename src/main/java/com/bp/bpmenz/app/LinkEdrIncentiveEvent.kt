/*
 * Singleton event link_edr_incentive, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object LinkEdrIncentiveEvent : Event("link_edr_incentive")
