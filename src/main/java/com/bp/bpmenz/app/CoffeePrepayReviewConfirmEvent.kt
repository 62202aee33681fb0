/*
 * Fixed AnalyticsManager event named click_coffee_prepay_call_to_review_confirm, shared as one
 * object.
 */
package com.bp.bpmenz.app

object CoffeePrepayReviewConfirmEvent : AnalyticsManager.Event("click_coffee_prepay_call_to_review_confirm")
