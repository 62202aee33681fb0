/*
 * Fixed AnalyticsManager event named click_sign_up_cancel, shared as one object.
 */
package com.bp.bpmenz.app

object SignUpCancelEvent : AnalyticsManager.Event("click_sign_up_cancel")
