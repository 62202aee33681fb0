/*
 * Fixed AnalyticsManager event named click_log_in_forgotten_password, shared as one object.
 */
package com.bp.bpmenz.app

object ForgottenPasswordEvent : AnalyticsManager.Event("click_log_in_forgotten_password")
