/*
 * Singleton Event named "click_my_promos_edit", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object MyPromosEditEvent : Event("click_my_promos_edit")
