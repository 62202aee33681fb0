/*
 * Builds a new "click_beverage_customisation_category" Event on each call, passing the category's
 * name through EventParamFactory.toStringParam under the "name" key.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

object BeverageCustomisationCategoryEvent {
    fun beverageCustomisationCategory(customisationCategory: BeverageCustomisationCategory) = Event(
        "click_beverage_customisation_category",
        EventParamFactory.toStringParam("name" to customisationCategory.name)
    )
}
