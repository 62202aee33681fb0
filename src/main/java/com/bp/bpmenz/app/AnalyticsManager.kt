/*
 * Wraps Firebase Analytics, Crashlytics and Remote Config in one object built from the
 * Application, and defines the Event, Screen and UserProperty types the app reports. An Event's
 * EventParam values write themselves into a fresh Bundle, which logEvent sends under the event
 * name. Remote Config is fetched and activated at construction and on each fetchRemoteConfig call.
 * Named events go to AppsFlyerTracker instead of Firebase.
 */
package com.bp.bpmenz.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import logging.Logger

class AnalyticsManager(application: Application) {
    private var analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    private var crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    private var remoteConfig: FirebaseRemoteConfig =
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // A zero interval lets every fetchAndActivate go to the server instead of reusing
                // an earlier fetch.
                minimumFetchIntervalInSeconds = 0
            })
            // This runs asynchronously, so getters called before it finishes see earlier active
            // values or defaults.
            fetchAndActivate()
        }

    companion object {}

    open class Screen(open val name: String)

    sealed class EventParam {
        data class EventParamString(private val key: String, private val value: String) : EventParam() {
            override fun putInto(bundle: Bundle) {
                bundle.putString(key, value)
            }
        }

        data class EventParamInt(private val key: String, private val value: Int) : EventParam() {
            override fun putInto(bundle: Bundle) {
                bundle.putInt(key, value)
            }
        }

        /**
         * Each subclass writes one key, and a later param with the same key overwrites an earlier
         * one in the Bundle.
         */
        abstract fun putInto(bundle: Bundle)
    }

    open class Event(val name: String, private vararg val params: EventParam) {
        /**
         * Builds a new Bundle on every call, so changing a returned Bundle never alters the Event.
         */
        open fun toBundle(): Bundle {
            val bundle = Bundle()
            params.forEach { it.putInto(bundle) }
            return bundle
        }

        /**
         * Equal when the names match and both bundles hold equal values for the same keys. For
         * example, x with a=1 against x with a=1 and b=2 fails, because b reads 2 in one bundle
         * and null in the other.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is Event) return false

            if (other.name != name) return false

            val otherBundle = other.toBundle()
            val bundle = toBundle()

            // Equal when both bundles hold the same value for every key of either bundle
            return ((otherBundle.keySet().containsAll(bundle.keySet())) &&
                otherBundle.keySet()
                    .all { otherBundle.get(it) == bundle.get(it) } &&
                bundle.keySet().all { otherBundle.get(it) == bundle.get(it) })
        }
    }

    /**
     * Each object's string is the user property key sent to Firebase, not derived from the
     * object's name.
     */
    sealed class UserProperty(val name: String) {
        object HasPasscodeProperty : UserProperty("has_passcode")
        object HasViewedWinnsPromoProperty : UserProperty("has_viewed_winns_promo")
        object HasViewedLoveTheWashPromoProperty : UserProperty("has_viewed_love_the_wash_promo")
        object HasZentaDorProperty : UserProperty("has_fuel_card")
        object HasAasfProperty : UserProperty("has_aasf")
        object AasfEnabledProperty : UserProperty("aasf_enabled")
        object FontScaleProperty : UserProperty("font_scale")
        object FreeFuelEntriesProperty : UserProperty("free_fuel_entries")
        object HasOpenLoopCardProperty : UserProperty("has_open_loop_card")
    }

    fun fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
    }

    fun getRemoteString(key: String): String = remoteConfig.getString(key)

    fun getRemoteBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    /**
     * Builds the Bundle twice, once for the debug log and once for Firebase.
     */
    fun logEvent(evt: Event) {
        Logger.d("send event ${evt.name} ${evt.toBundle()}")

        analytics.logEvent(evt.name, evt.toBundle())
    }

    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    fun setCurrentScreen(activity: Activity, screen: Screen) {
        analytics.setCurrentScreen(activity, screen.name, null)
    }

    fun logMessage(message: String, level: String? = null, tag: String? = null) {
        // The prefix is written only when both level and tag are given, and it joins the message
        // with no separator: D, Net and ok log D/Netok.
        crashlytics.log((if (level != null && tag != null) "$level/$tag" else "") + message)
    }

    fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
    }

    fun setStringUserProperty(property: UserProperty, value: String) {
        analytics.setUserProperty(property.name, value)
    }

    fun setBooleanUserProperty(property: UserProperty, value: Boolean) {
        // Firebase user properties are strings, so the flag is sent as the text true or false.
        analytics.setUserProperty(property.name, when (value) {
            true -> "true"
            false -> "false"
        })
    }

    fun logNamedEvent(event: AppsFlyerTracker.AnalyticsEvent, extraParams: Map<String, Any>? = null) {
        AppsFlyerTracker.trackEvent(event, extraParams)
    }

    /**
     * Same as logNamedEvent with no extra parameters.
     */
    fun logAppsFlyerEvent(event: AppsFlyerTracker.AnalyticsEvent) = logNamedEvent(event)
}
