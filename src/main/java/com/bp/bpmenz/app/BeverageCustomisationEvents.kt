/*
 * Builds the "click_beverage_customisation" Event. The category name always comes first, and the
 * optional "selection" and "count" parameters follow only when their values are present.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.app.AnalyticsManager.EventParam
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

object BeverageCustomisationEvents {
    fun beverageCustomisation(
        category: BeverageCustomisationCategory,
        customisation: BeverageCustomisation?,
        count: Int?
    ): Event {
        var params: Array<EventParam> = emptyArray()
        // A null customisation and a customisation whose id is null both leave out "selection".
        if(customisation?.id != null) {
            params += EventParamFactory.toStringParam("selection" to customisation.id)
        }
        if(count != null) {
            params += EventParamFactory.toIntParam("count" to count)
        }
        // Parameters go in the order category, selection, count. For example, count 2 with a null
        // customisation gives category followed by count.
        return Event(
            "click_beverage_customisation",
            *arrayOf(EventParamFactory.toStringParam("category" to category.name), *params)
        )
    }
}
