/*
 * Singleton Event named "click_my_promos_add", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object MyPromosAddEvent : Event("click_my_promos_add")
