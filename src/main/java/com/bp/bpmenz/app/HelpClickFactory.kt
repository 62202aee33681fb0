/*
 * Each create call returns a new help click Event with the given screen key under "name".
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object HelpClickFactory {

    fun create(helpScreenKey: String) = Event(
            "click_help",
            EventParamFactory.toStringParam(
                    "name" to helpScreenKey
            )
    )
}
