/*
 * Fixed AnalyticsManager event named click_carnival_message, shared as one object.
 */
package com.bp.bpmenz.app

object CarnivalMessageEvent : AnalyticsManager.Event("click_carnival_message")
