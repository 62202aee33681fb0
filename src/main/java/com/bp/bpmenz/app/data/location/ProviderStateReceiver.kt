/*
 * Tracks whether any enabled location provider reports fine accuracy and publishes that as a
 * Boolean LiveData held in the companion object, so all instances share one value. onReceive and
 * refresh run the same check, and setIfChanged keeps observers from being notified when nothing
 * changed. The value is set with setValue, so updates must happen on the main thread.
 */
package com.bp.bpmenz.app.data.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ProviderStateReceiver : BroadcastReceiver() {

    // Updates the value only when it differs from the current one
    private fun <T> setIfChanged(data: MutableLiveData<T>, newVal: T) {
        // The value starts as null, so the first check always sets it.
        if (data.value != newVal) {
            data.value = newVal
        }
    }

    private fun updateEnabledState(context: Context?) {
        // A null context leaves the state unchanged.
        context ?: return
        val locationManager =
            context.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager

        // any stops at the first match and sets true there. false is set only after every provider
        // has failed the check.
        val available = locationManager.allProviders.any {
            if (runCatching {
                    locationManager.isProviderEnabled(it) &&
                            locationManager.getProvider(it)?.accuracy == Criteria.ACCURACY_FINE
                }.getOrDefault(false)
            ) {
                setIfChanged(enabledState, true)
                return@any true
            }
            false
        }

        if (!available) {
            setIfChanged(enabledState, false)
        }
    }

    fun refresh(context: Context?) {
        updateEnabledState(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        updateEnabledState(context)
    }

    companion object {
        /**
         * Shared by every receiver instance and null until the first refresh or broadcast.
         */
        private val enabledState: MutableLiveData<Boolean> = MutableLiveData()
        val providerEnabled: LiveData<Boolean> = enabledState
    }
}
