/*
 * Each create call returns a new enable-filter click Event with the passed filter name under
 * "name".
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FindBpFilterEnableFactory {

    fun create(filterName: String) = Event(
            "click_find_a_bp_filter_enable",
            EventParamFactory.toStringParam(
                    "name" to filterName
            )
    )
}
