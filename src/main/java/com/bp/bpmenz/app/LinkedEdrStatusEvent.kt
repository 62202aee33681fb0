/*
 * Singleton event linked_edr_status, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object LinkedEdrStatusEvent : Event("linked_edr_status")
