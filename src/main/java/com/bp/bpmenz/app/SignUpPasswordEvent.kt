/*
 * Fixed AnalyticsManager event named click_sign_up_password, shared as one object.
 */
package com.bp.bpmenz.app

object SignUpPasswordEvent : AnalyticsManager.Event("click_sign_up_password")
