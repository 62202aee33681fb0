/*
 * Fixed AnalyticsManager event named click_car_wash_fingerprint, shared as one object.
 */
package com.bp.bpmenz.app

object CarWashFingerprintEvent : AnalyticsManager.Event("click_car_wash_fingerprint")
