/*
 * Fixed click_beverage_note analytics event with no params; instance returns the object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object ClickBeverageNoteEvent : Event("click_beverage_note") {
    val instance: ClickBeverageNoteEvent
        get() = this
}
