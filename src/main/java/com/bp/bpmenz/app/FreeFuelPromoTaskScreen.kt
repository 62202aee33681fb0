/*
 * Fixed AnalyticsManager event named free_fuel_promo_task_screen, shared as one object.
 */
package com.bp.bpmenz.app

object FreeFuelPromoTaskScreen : AnalyticsManager.Event("free_fuel_promo_task_screen")
