/*
 * Singleton event click_pay_in_car_add_coffee_cancel, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object FenbeNexAddCoffeeCancelEvent : Event("click_pay_in_car_add_coffee_cancel")
