/*
 * Singleton Event named "click_my_promos_done", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object MyPromosDoneEvent : Event("click_my_promos_done")
