/*
 * Singleton Event named "click_countdown_promo_button", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object CountdownPromoButtonEvent : Event("click_countdown_promo_button")
