/*
 * Singleton Event named "click_sign_up_user_info", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object SignUpUserInfoEvent : Event("click_sign_up_user_info")
