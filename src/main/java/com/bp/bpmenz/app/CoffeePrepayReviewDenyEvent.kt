/*
 * Singleton Event named "click_coffee_prepay_call_to_review_deny", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object CoffeePrepayReviewDenyEvent : Event("click_coffee_prepay_call_to_review_deny")
