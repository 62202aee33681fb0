/*
 * Fixed analytics event with no params, sent as click_pay_in_car_add_coffee.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexAddCoffeeEvent : Event("click_pay_in_car_add_coffee")
