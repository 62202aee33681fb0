package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

/**
 * Event name has no "click_" prefix.
 */
object RewardsTileCarWashEvent : Event(name = "rewards_tile_car_wash")
