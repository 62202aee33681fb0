/*
 * Shared singleton Event built once from only the fixed rewards tile name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardsTileAasfEvent : Event(name = "rewards_tile_aasf")
