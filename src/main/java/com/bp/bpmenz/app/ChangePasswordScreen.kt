/*
 * Analytics screen singleton that is reported under the name change_password.
 */
package com.bp.bpmenz.app

object ChangePasswordScreen : AnalyticsManager.Screen("change_password")
