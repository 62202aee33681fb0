/*
 * Drives FindBPActivity with MapsEngineStandIn installed, one site and one filter in the backend,
 * location permission granted and a fix pushed into LocationProvider. It waits for the filter's
 * name and for a marker at the site's exact coordinates, then taps that marker on the recorded
 * map. Finally it checks the info card, a route polyline and the directions intent from the card's
 * action button.
 */
package com.bp.bpmenz.dashboard

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.testing.BackendSession
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.findabp.FindBPActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.bp.bpmenz.findabp.SiteInfoView
import maps.MapsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Find a BP on a phone with the maps engine (its stand-in): the filters, the sites near the user as map markers,
 * and a tapped site's info card, route and directions.
 */
@RunWith(RobolectricTestRunner::class)
class FindBPTest {

    @Test
    fun findBpShowsNearbySitesAndATappedSitesInfoRouteAndDirections() {
        // Installed before the activity is built, so the map the screen creates is the one
        // recorded in MapsEngineStandIn.maps.
        MapsEngineStandIn.install()
        BackendSession().use { session ->
            session.signIn()
            session.backend.addSite("Petone", -41.22, 174.87)
            session.backend.addSiteFilter("bpme_car_wash", "car_wash", "services")
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -41.2907; longitude = 174.7749; time = 1 }
            // The cast works only while locationUpdates is a MutableLiveData; the fix is pushed
            // before the screen is built.
            @Suppress("UNCHECKED_CAST")
            (GlobalContext.get().get<LocationProvider>().locationUpdates as MutableLiveData<Location>).value = fix

            val findBp = Robolectric.buildActivity(FindBPActivity::class.java, FindBPActivity.createIntent(app)).setup().get()
            // The filter appears under the very name passed to addSiteFilter.
            assertTrue(idleUntil { texts(findBp.window.decorView).contains("bpme_car_wash") })
            val petone = LatLng(-41.22, 174.87)
            // LatLng equality compares coordinates exactly, so the marker must sit at the same
            // values given to addSite.
            assertTrue(idleUntil { MapsEngineStandIn.maps.isNotEmpty() &&
                MapsEngineStandIn.lastMap().added.any { it is MarkerOptions && it.position == petone } })
            val map = MapsEngineStandIn.lastMap()

            // The tap on the site's marker is taken by the cluster manager the screen set up.
            assertTrue(map.tapMarker(petone))
            val info = views(findBp.window.decorView).filterIsInstance<SiteInfoView>().first()
            assertTrue(idleUntil { info.isShown && texts(info).contains("Petone") })
            // A route counts as drawn once a polyline with at least two points has been added to
            // the map.
            assertTrue(idleUntil { map.added.any { it is PolylineOptions && it.points.size >= 2 } })
            info.binding.actionButton.performClick()
            assertTrue(idleUntil { shadowOf(findBp).peekNextStartedActivity() != null })
            // The directions intent's data carries the site's coordinates as the destination.
            assertEquals("http://maps.google.com/maps?daddr=-41.22,174.87", shadowOf(findBp).nextStartedActivity.dataString)
        }
    }
}
