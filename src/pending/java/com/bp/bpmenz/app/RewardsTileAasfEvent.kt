package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

/**
 * Event name has no "click_" prefix.
 */
object RewardsTileAasfEvent : Event(name = "rewards_tile_aasf")
