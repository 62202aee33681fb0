/*
 * Fixed AnalyticsManager event named rewards_tile_wbc, shared as one object.
 */
package com.bp.bpmenz.app

object RewardsTileWbcEvent : AnalyticsManager.Event("rewards_tile_wbc")
