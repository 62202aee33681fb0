package com.bp.bpmenz.dashboard

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.findabp.SiteDetailsActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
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
 * Find a BP on a phone with the maps engine (its stand-in): the filters, the sites near the user as
 * map markers, a tapped site's card with the route to it, and the card's details and directions.
 */
@RunWith(RobolectricTestRunner::class)
class FindBPTest {

    @Test
    fun findBpShowsNearbySitesAndTheTappedSitesCardAndRoute() {
        MapsEngineStandIn.install()
        BackendSession().use { session ->
            session.signIn()
            val siteId = session.backend.addSite("Petone", -41.22, 174.87)
            session.backend.addSiteFilter("bpme_car_wash", "car_wash", "services")
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -41.2907; longitude = 174.7749; time = 1 }
            @Suppress("UNCHECKED_CAST")
            (GlobalContext.get().get<LocationProvider>().locationUpdates as MutableLiveData<Location>).value = fix

            val findBp = Robolectric.buildActivity(FindBPActivity::class.java, FindBPActivity.createIntent(app)).setup().get()
            assertTrue(idleUntil { texts(findBp.window.decorView).contains("bpme_car_wash") })
            val petone = LatLng(-41.22, 174.87)
            assertTrue(idleUntil { MapsEngineStandIn.maps.isNotEmpty() &&
                MapsEngineStandIn.lastMap().added.any { it is MarkerOptions && it.position == petone } })
            val map = MapsEngineStandIn.lastMap()

            assertTrue(map.tapMarker(petone))
            assertTrue(idleUntil { texts(findBp.findViewById<View>(R.id.site_info)!!).contains("Petone") })
            assertTrue(idleUntil { map.added.any { it is PolylineOptions && it.points.last() == petone } })

            val card = findBp.findViewById<View>(R.id.site_info)!!
            card.findViewById<View>(R.id.actionButton)!!.performClick()
            var directions: Intent? = null
            assertTrue(idleUntil { shadowOf(findBp).nextStartedActivity?.also { directions = it } != null })
            assertEquals("http://maps.google.com/maps?daddr=-41.22,174.87", directions!!.dataString)
            card.findViewById<View>(R.id.titleText)!!.performClick()
            var details: Intent? = null
            assertTrue(idleUntil { shadowOf(findBp).nextStartedActivity?.also { details = it } != null })
            assertEquals(SiteDetailsActivity::class.java.name, details!!.component!!.className)
            assertEquals(siteId, details!!.getStringExtra("_EXTRA_SITE_ID"))
        }
    }
}
