/*
 * Analytics screen singleton that is reported under the name car_wash_passcode.
 */
package com.bp.bpmenz.app

object CarWashPasscodeScreen : AnalyticsManager.Screen("car_wash_passcode")
