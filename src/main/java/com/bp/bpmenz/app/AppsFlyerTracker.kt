// Stand-in: the AppsFlyer attribution SDK is not part of this build. This plain class keeps the
// calls the app makes (promo-code deep-link handler, named events) and only logs the events.
package com.bp.bpmenz.app

import timber.log.Timber

class AppsFlyerTracker {

    /**
     * The named events sent to AppsFlyer.
     */
    sealed class AnalyticsEvent(val name: String) {
        object AddAasfCardCompletionEvent : AnalyticsEvent("add_aasf_card_completion")
        object RemoveAasfCardStartedEvent : AnalyticsEvent("remove_aasf_card_started")
        object RemoveAasfCardCompletionEvent : AnalyticsEvent("remove_aasf_card_completion")
        object BeverageTransactionCompletionEvent : AnalyticsEvent("beverage_transaction_completion")
        object FuelTransactionCompletionEvent : AnalyticsEvent("fuel_transaction_completion")
        object CarWashTransactionStartedEvent : AnalyticsEvent("car_wash_transaction_started")
        object CarWashTransactionCompletionEvent : AnalyticsEvent("car_wash_transaction_completion")
        object PromoEvent : AnalyticsEvent("promo")
        object CoffeeOrdered : AnalyticsEvent("coffee_ordered")
        object CompletedRegistrationEvent : AnalyticsEvent("completed_registration") {
            val instance: CompletedRegistrationEvent
                get() = this
        }
    }

    private var promoHandler: ((String) -> Unit)? = null

    /**
     * The handler receives the promo code of a deep link that opened the app.
     */
    fun setPromoHandler(handler: (String) -> Unit) {
        promoHandler = handler
    }

    fun trackEvent(event: AnalyticsEvent, extraParams: Map<String, Any>?) {
        Companion.trackEvent(event, extraParams)
    }

    companion object {
        @JvmStatic
        val instance: AppsFlyerTracker = AppsFlyerTracker()

        @JvmOverloads
        fun trackEvent(event: AnalyticsEvent, extraParams: Map<String, Any>? = null) {
            Timber.d("AppsFlyer event %s %s", event.name, extraParams)
        }
    }
}
