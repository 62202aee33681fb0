/*
 * Builds click_home_tile events named by the tile's type, or by its runtime class's simple name
 * when type is null.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.dashboard.HomeTile

object HomeTileEvents {
    fun create(tile: HomeTile) = Event(
            "click_home_tile",
            EventParamFactory.toStringParam("name" to (tile.type ?: tile::class.java.simpleName))
    )
}
