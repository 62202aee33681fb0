/*
 * Fixed AnalyticsManager event named click_pay_in_car_site_select_cancel, shared as one object.
 */
package com.bp.bpmenz.app

object FenbeNexSiteSelectCancelEvent : AnalyticsManager.Event("click_pay_in_car_site_select_cancel")
