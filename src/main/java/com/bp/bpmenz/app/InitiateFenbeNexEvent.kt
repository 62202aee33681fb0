/*
 * Singleton Event named "click_initiate_pay_in_car", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object InitiateFenbeNexEvent : Event("click_initiate_pay_in_car")
