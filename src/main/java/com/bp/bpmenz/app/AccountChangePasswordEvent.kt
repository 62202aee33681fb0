/*
 * Single Event instance, constructed once, named for the account change-password click.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AccountChangePasswordEvent : Event(name = "click_account_change_password")
