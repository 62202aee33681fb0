/*
 * Shared singleton Event built once from only the reset-password "me" click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object ResetPasswordMeEvent : Event(name = "click_reset_password_txt_me")
