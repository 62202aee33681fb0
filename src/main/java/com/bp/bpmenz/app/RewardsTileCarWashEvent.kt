/*
 * Shared singleton Event built once from only the car wash tile name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardsTileCarWashEvent : Event(name = "rewards_tile_car_wash")
