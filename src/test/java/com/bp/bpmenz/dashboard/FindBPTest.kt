package com.bp.bpmenz.dashboard

import android.os.Looper
import app.drawer.DrawerMenuItem
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.HomeTab.tapSideMenu
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.findabp.FindBPActivity
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.bp.bpmenz.findabp.SiteInfoView
import maps.MapsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Find a BP from the side menu, on a phone with the maps engine (its stand-in): the filters, the sites near the
 * user as map markers once the phone's fixes have come, each kind's marker, and a tapped site's info card, route and directions.
 */
@RunWith(RobolectricTestRunner::class)
class FindBPTest {

    @Test
    fun findBpShowsNearbySitesAndATappedSitesInfoRouteAndDirections() {
        MapsEngineStandIn.install()
        BackendSession().use { session ->
            session.signIn()
            // Three sites on the user's street, one cluster on the whole country's map, apart once the map has zoomed to the nearest.
            val sites = mapOf("Te Aro" to 174.7904, "Oriental Bay" to 174.7914, "Thorndon" to 174.7589)
                .mapValues { (_, longitude) -> LatLng(HomeTab.LATITUDE, longitude) }
            val ids = sites.mapValues { (name, at) -> session.backend.addSite(name, at.latitude, at.longitude) }
            // An SLS site, and a closed site that opens at six.
            session.backend.dashboardEndpoints.setSiteOwnership(ids.getValue("Oriental Bay"), "sls", "24/7", null)
            session.backend.dashboardEndpoints.setSiteHours(ids.getValue("Thorndon"), "06:00", "22:00")
            session.backend.dashboardEndpoints.setSiteOpen(ids.getValue("Thorndon"), false)
            session.backend.addSiteFilter("bpme_car_wash", "car_wash", "services")
            val (findBp, map) = openFindBp(sites.values)
            Screens.await("the filters") { texts(findBp.window.decorView).find { it == "bpme_car_wash" } }
            // Each kind's marker: a regular site's, an SLS site's, and a closed regular site's (offline).
            assertEquals(listOf(R.drawable.ic_site_regular_bp, R.drawable.ic_site_sls, R.drawable.ic_site_offline),
                sites.values.map { site -> map.added.filterIsInstance<MarkerOptions>().last { it.position == site }.let { (ObjectWrapper.unwrap(it.icon!!.zza()) as Array<*>)[0] } })

            val info = findBp.tapSite(map, sites.getValue("Te Aro"), "Te Aro")
            assertTrue(idleUntil { map.added.any { it is PolylineOptions && it.points.size >= 2 } })
            info.binding.actionButton.performClick()
            assertTrue(idleUntil { shadowOf(findBp).peekNextStartedActivity() != null })
            assertEquals("http://maps.google.com/maps?daddr=-41.2907,174.7904", shadowOf(findBp).nextStartedActivity.dataString)
            // A closed site's card says when it opens.
            assertTrue(texts(findBp.tapSite(map, sites.getValue("Thorndon"), "Thorndon")).contains("Tv site closed, opens 06:00"))
        }
    }
}

/**
 * Find a BP from the side menu (the Person tab's Find a BP row, tapped), once the phone's two fixes over 30 s have come
 * and a marker shows at each of [sites]: the screen and its map.
 */
internal fun openFindBp(sites: Collection<LatLng>): Pair<FindBPActivity, MapsEngineStandIn> {
    val findBp = Robolectric.buildActivity(FindBPActivity::class.java, HomeTab.open().tapSideMenu(DrawerMenuItem.FindBp)).setup().get()
    for (step in 1..2) {
        HomeTab.fix(HomeTab.LATITUDE + step * 0.0003, HomeTab.LONGITUDE, time = step * 15_000L)
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(20) }
    }
    return findBp to Screens.await("a marker at each site") {
        MapsEngineStandIn.maps.lastOrNull()?.takeIf { map -> sites.all { site -> map.added.any { it is MarkerOptions && it.position == site } } }
    }
}

/** Taps the marker at [site] (the cluster manager the screen set up takes the tap): the info card, once it shows [name]. */
internal fun FindBPActivity.tapSite(map: MapsEngineStandIn, site: LatLng, name: String): SiteInfoView {
    Screens.await("the marker's tap taken") { map.tapMarker(site).takeIf { it } }
    val info = views(window.decorView).filterIsInstance<SiteInfoView>().first()
    assertTrue(idleUntil { info.isShown && texts(info).contains(name) })
    return info
}
