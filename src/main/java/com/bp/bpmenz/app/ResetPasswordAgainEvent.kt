/*
 * Shared singleton Event built once from only the reset-password "again" click name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object ResetPasswordAgainEvent : Event(name = "click_reset_password_txt_again")
