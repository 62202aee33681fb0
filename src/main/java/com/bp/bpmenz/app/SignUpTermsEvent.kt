/*
 * Fixed AnalyticsManager event named click_sign_up_ts_cs, shared as one object.
 */
package com.bp.bpmenz.app

object SignUpTermsEvent : AnalyticsManager.Event("click_sign_up_ts_cs")
