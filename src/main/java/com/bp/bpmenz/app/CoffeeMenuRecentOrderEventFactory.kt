/*
 * Builds a click_coffee_menu_recent_order event from a RecentPelneRo with times_ordered and
 * last_ordered_at params. A null count becomes 0 and a null timestamp becomes empty text.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

object CoffeeMenuRecentOrderEventFactory {
    fun buildEvent(recentOrder: RecentPelneRo): Event {
        return Event(
            "click_coffee_menu_recent_order",
            EventParamFactory.toIntParam("times_ordered" to (recentOrder.numTimesOrdered ?: 0)),
            EventParamFactory.toStringParam("last_ordered_at" to (recentOrder.lastOrderedAt ?: ""))
        )
    }
}
