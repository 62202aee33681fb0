package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

/**
 * Reports the coffee edge panel being opened.
 */
object EdgeWidgetOpenEvent : Event(name = "edge_widget_open")
