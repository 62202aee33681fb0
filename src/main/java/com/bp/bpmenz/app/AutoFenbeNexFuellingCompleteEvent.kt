/*
 * Singleton event auto_pay_in_car_fuelling_complete, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AutoFenbeNexFuellingCompleteEvent : Event("auto_pay_in_car_fuelling_complete")
