/*
 * Fixed AnalyticsManager event named click_pay_in_car_session_cancel_deny, shared as one object.
 */
package com.bp.bpmenz.app

object FenbeNexSessionCancelDenyEvent : AnalyticsManager.Event("click_pay_in_car_session_cancel_deny")
