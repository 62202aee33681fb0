/*
 * Tracks the device position through the Play services fused location client and publishes the
 * best fix so far as LiveData. start checks Play services and permission, registers a receiver for
 * provider changes, then startLocationUpdates seeds the stream with the cached last location and
 * requests periodic updates on the main looper. Every result passes through locationCallback,
 * which keeps only fixes that isBetterLocation accepts, stores them in lastLocation and sets
 * mutableLocation. The listening flag, guarded by synchronized(this), pairs each start with one
 * stopLocationUpdates, and onStart and onStop drive that cycle when the class is added as a
 * lifecycle observer. currentLocation and position read null while no fine-accuracy provider is
 * enabled.
 */
package com.bp.bpmenz.app.data.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import app.common.PlayServicesChecker
import app.common.toLatLng
import location.LocationSource
import logging.Logger

class LocationProvider(private val context: Context) : LocationSource, DefaultLifecycleObserver {

    private val providerReceiver = ProviderStateReceiver()

    private val mutableLocation: MutableLiveData<Location?> = MutableLiveData()

    @Suppress("UNCHECKED_CAST")
    override val locationUpdates: LiveData<Location> = mutableLocation as LiveData<Location>

    /**
     * True from the moment updates are requested until they are removed or the request fails, so
     * start and stop are not applied twice.
     */
    private var listening = false

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Times are in milliseconds: updates about every 10 s, never faster than every 5 s, and
     * batched for at most 20 s.
     */
    private val locationRequest = LocationRequest.create().apply {
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        setFastestInterval(5000)
        setInterval(10000)
        setMaxWaitTime(20000)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)

            // Only a fix that beats lastLocation is stored and published; rejected fixes leave
            // both untouched.
            locationResult.lastLocation?.takeIf {
                isBetterLocation(it, lastLocation)
            }?.also {
                lastLocation = locationResult.lastLocation
            }?.also { mutableLocation.value = locationResult.lastLocation }
        }
    }

    /**
     * Declared before the init block, so it is already null when init calls start and the callback
     * can first run.
     */
    private var lastLocation: Location? = null

    /**
     * Returns null while location is disabled, even when a fix is cached.
     */
    val currentLocation: Location?
        get() = if (isLocationEnabled()) locationUpdates.value else null

    fun getLastKnownLocation(): Location? = currentLocation

    override val position: LatLng?
        get() = if (isLocationEnabled()) locationUpdates.value?.toLatLng() else null

    init {
        // setValue here and in the observer below needs the constructor to run on the main thread.
        mutableLocation.value = null
        start()

        val data = ProviderStateReceiver.providerEnabled
        // Re-publish the last known fix once a precise provider becomes available
        data.observeForever { available ->
            if (available == null) return@observeForever
            // A null or false value leaves the published fix as it is.
            if (available) {
                lastLocation?.let { location ->
                    mutableLocation.value = location
                }
            }
        }
    }

    fun start() {
        // Without Play services nothing is registered or requested, and the LiveData keeps its
        // null value.
        if (!PlayServicesChecker.isPlayServicesAvailable(context)) return

        // The receiver is registered only on the same path that starts listening, which keeps it
        // from being registered twice.
        if (!listening && hasLocationPermission()) {
            context.registerReceiver(
                providerReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            )
            providerReceiver.refresh(context)
            startLocationUpdates()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.log("onStart")
        start()
        // Clears the published fix so observers stop showing a position while no fine provider is
        // enabled.
        if (!isLocationEnabled()) {
            mutableLocation.postValue(null)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.log("onStop")
        // This also unregisters the provider receiver, and the next onStart registers it again
        // through start.
        stopLocationUpdates()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Shares the lock with stopLocationUpdates, so a start and a stop can't interleave their
        // checks of listening.
        synchronized(this) {
            if (!listening) {
                listening = true
                try {
                    // The cached fix goes through the same callback, so it is filtered by
                    // isBetterLocation like a live update; a failed task or a null result is
                    // skipped.
                    fusedClient.lastLocation.addOnCompleteListener { lastLocation ->
                        if (!lastLocation.isSuccessful) return@addOnCompleteListener
                        locationCallback.onLocationResult(
                            LocationResult.create(
                                mutableListOf(
                                    lastLocation.result ?: return@addOnCompleteListener
                                )
                            )
                        )
                    }
                    // Delivering callbacks on the main looper keeps the mutableLocation.value
                    // writes on the main thread.
                    fusedClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    ).addOnFailureListener {
                        // Resetting the flag lets a later start try the request again.
                        listening = false
                        Logger.log("Cannot listen ${it.localizedMessage}")
                    }
                } catch (e: Exception) {
                    listening = false
                    Logger.log("Cannot listen ${e.localizedMessage}")
                }
            }
        }
    }

    fun stopLocationUpdates() {
        synchronized(this) {
            // unregisterReceiver throws if the receiver is not registered, for example after start
            // returned early, so that case is ignored.
            runCatching { context.unregisterReceiver(providerReceiver) }
            if (listening) {
                listening = false
                try {
                    fusedClient.removeLocationUpdates(locationCallback)
                } catch (e: ApiException) {
                    Logger.log("location error ${e.message}")
                }
            }
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // True if at least one provider is both enabled and reports ACCURACY_FINE; a provider that
        // throws counts as false, so a device with only coarse providers gives false.
        return locationManager.allProviders.any {
            if (runCatching {
                    locationManager.isProviderEnabled(it) &&
                            locationManager.getProvider(it)?.accuracy == Criteria.ACCURACY_FINE
                }.getOrDefault(false)
            ) {
                return@any true
            }
            false
        }
    }

    fun hasLocationPermission(): Boolean {
        // From Android S both grants are needed; on earlier versions either one is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasFineLocationPermission() && hasCoarseLocationPermission()
        } else {
            hasFineLocationPermission() || hasCoarseLocationPermission()
        }
    }

    fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCoarseLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Decides whether a new fix should replace the current best one, by age, accuracy and provider
    private fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        if (currentBestLocation == null) {
            return true
        }

        if (currentBestLocation.latitude == location.latitude &&
            currentBestLocation.longitude == location.longitude
        ) {
            return false
        }

        // Moves under 10 m are dropped, so small jitter does not republish the fix.
        if (currentBestLocation.distanceTo(location) < 10) {
            return false
        }

        val timeDelta = location.time - currentBestLocation.time
        // A difference of more than 5 minutes (300,000 ms) decides the case on its own: a fix 6
        // minutes newer is accepted whatever its accuracy.
        val isSignificantlyNewer = timeDelta > 300_000
        val isSignificantlyOlder = timeDelta < -300_000
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // The accuracy radius is in metres and the difference is truncated: 15.7 against 15.2
        // gives 0, so the fix counts as neither more nor less accurate, and a newer fix is then
        // accepted by the second branch.
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200
        val isFromSameProvider = location.provider == currentBestLocation.provider

        return when {
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            // A newer fix from the same provider is accepted even if its radius is up to 200 m
            // worse; the same loss from another provider is rejected.
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    companion object {
        val FALLBACK_LATLNG = LatLng(-40.86367967, 174.33105469)
    }
}
