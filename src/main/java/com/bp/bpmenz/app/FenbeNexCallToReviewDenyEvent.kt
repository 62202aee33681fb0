/*
 * Singleton event click_pay_in_car_call_to_review_deny, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexCallToReviewDenyEvent : Event("click_pay_in_car_call_to_review_deny")
