/*
 * Single Event instance, constructed once, named only for the account edit click.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object AccountEditEvent : Event(name = "click_account_edit")
