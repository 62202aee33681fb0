/*
 * Fixed AnalyticsManager event named click_log_inlog_in, shared as one object.
 */
package com.bp.bpmenz.app

object LogInEvent : AnalyticsManager.Event("click_log_inlog_in")
