/*
 * Fixed AnalyticsManager event named error_pay_in_car_coffee_order_failed, shared as one object.
 */
package com.bp.bpmenz.app

object CoffeeOrderFailedEvent : AnalyticsManager.Event("error_pay_in_car_coffee_order_failed")
