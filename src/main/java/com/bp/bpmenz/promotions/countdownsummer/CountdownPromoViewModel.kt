/*
 * View model for the countdown promo screen. `openPromoUrl` logs the button event and then sends
 * an `OpenUrl` action that the hosting activity turns into a browser intent.
 */
package com.bp.bpmenz.promotions.countdownsummer

import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CountdownPromoButtonEvent

data class CountdownPromoViewModel(
    private val analytics: AnalyticsManager,
    val title: String,
    private val url: String,
    val imageUrl: String,
    val label: String
) : ChanneledBaseViewModel<PromoAction>() {

    fun openPromoUrl() {
        analytics.logEvent(CountdownPromoButtonEvent)
        send(PromoAction.OpenUrl(url))
    }
}
