/*
 * Singleton event auto_pay_in_car_fuelling_resume_session, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AutoFenbeNexFuellingResumeSessionEvent : Event("auto_pay_in_car_fuelling_resume_session")
