package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

/**
 * Fixed click event with no parameters.
 */
object FenbeNexPasscodeEvent : Event(name = "click_pay_in_car_passcode")
