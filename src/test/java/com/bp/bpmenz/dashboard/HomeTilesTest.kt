/*
 * Tests the home tab's tiles in two ways. The first test builds the dashboard, pushes a location
 * fix near the one recorded site and waits for the exact tile list. It then taps every tile after
 * the header with tapListItem and collects what each one starts. The second calls
 * HomeViewModel.onTileClicked for one tile of each type and reads the event it posts, including
 * how a stored preference changes the event for the no-location tile.
 */
package com.bp.bpmenz.dashboard

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.testing.BackendSession
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's tiles, as the stand-in offers them for the location, and where each one leads. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {

    @Test
    fun tilesForTheLocationOpenTheirScreens() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.addSite("Wellington Central", -41.2906839, 174.7748388)
            // The web link's title and URL become the WebLinkTileModel, whose tap is expected to
            // view that URL.
            session.backend.dashboardEndpoints.addWebLink(session.userId, "Summer deals", "https://example.com/deals")
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup().get()
            val home = dashboard.supportFragmentManager.fragments[1]

            // The phone reports a fix near the site.
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -41.2907; longitude = 174.7749; time = 1 }
            // The fix is pushed after the dashboard is set up, and the tile list asserted next is
            // awaited after it. The cast fails if locationUpdates is not a MutableLiveData.
            @Suppress("UNCHECKED_CAST")
            (GlobalContext.get().get<LocationProvider>().locationUpdates as MutableLiveData<Location>).value = fix
            val tiles = listOf("HeaderModel", "DirectionsToBPTileModel", "AddPaymentViewModel", "HomeAasfSetUpViewModel",
                "WebLinkTileModel", "FindBPTileModel")
            // The list must equal this order exactly; the failure message shows the models last
            // seen.
            assertTrue("shown: ${home.requireView().listModels()}", idleUntil { home.requireView().listModels() == tiles })

            // Position 0, the header, is skipped. Each tap binds a fresh view holder and clicks
            // its first view with a click listener. An intent with a component yields its class
            // name, otherwise its data string; if nothing starts within 10 s, the entry is null
            // and the final comparison fails.
            val opened = (1 until tiles.size).map { position ->
                home.requireView().tapListItem(position)
                var started: Intent? = null
                idleUntil { shadowOf(dashboard).nextStartedActivity?.also { started = it } != null }
                started?.component?.className ?: started?.dataString
            }
            // Expected per tile: directions as a maps URL with the site's coordinates, the payment
            // tile leading to the terms screen, the setup tile to AddAasfCardActivity, the web
            // link's URL, and FindBPActivity.
            assertEquals(listOf("http://maps.google.com/maps?daddr=-41.2906839,174.7748388",
                TermsAndConditionsActivity::class.java.name, AddAasfCardActivity::class.java.name,
                "https://example.com/deals", FindBPActivity::class.java.name), opened)
        }
    }

    @Test
    fun tileTypesMapToTheirEvents() {
        BackendSession().use { session ->
            session.signIn()
            // The view model is taken from Koin directly, so no fragment is needed, and every
            // event it posts lands in events.
            val viewModel = GlobalContext.get().get<HomeViewModel>()
            val events = mutableListOf<HomeEvent>()
            viewModel.events.observeForever { events.add(it) }
            // Clears events before the click so that lastOrNull returns only what this tile
            // posted, or null if nothing arrived within 10 s.
            fun eventOf(tile: HomeTile): HomeEvent? {
                events.clear()
                viewModel.onTileClicked(tile)
                idleUntil { events.isNotEmpty() }
                return events.lastOrNull()
            }
            // Without the location permission Find a BP asks for it, and so does No location until the
            // user has once refused it; from then on the location settings open.
            assertEquals(HomeEvent.GoToFuelOffers, eventOf(HomeTile.AasfBalanceTile()))
            assertEquals(HomeEvent.GoToLocationPrompt, eventOf(HomeTile.FindBPTile()))
            assertEquals(HomeEvent.GoToRewards, eventOf(HomeTile.ThumbsUpTile()))
            assertEquals(HomeEvent.GoToLocationPrompt, eventOf(HomeTile.NoLocationTile()))
            assertEquals(HomeEvent.GoToSettings, eventOf(HomeTile.LoveTheWashTile()))
            // commit writes synchronously, so the next click already sees the flag set.
            GlobalContext.get().get<SharedPreferences>().edit().putBoolean("SHOULD_SHOW_SETTINGS", true).commit()
            assertEquals(HomeEvent.GoToLocationSettings(false), eventOf(HomeTile.NoLocationTile()))
            assertEquals(HomeEvent.ShowLearnAboutCarWash(false), eventOf(HomeTile.LearnAboutCarWashTile(false)))
            // Only the event's type is checked for the update tile.
            assertTrue(eventOf(HomeTile.UpdateAppTile()) is HomeEvent.GoToStoreListing)
            // PicInitHalfTile leads to GoToFindBP with an empty list and null.
            assertEquals(HomeEvent.GoToFindBP(emptyList(), null), eventOf(HomeTile.PicInitHalfTile()))
        }
    }
}
