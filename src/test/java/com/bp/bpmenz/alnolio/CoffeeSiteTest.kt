package com.bp.bpmenz.alnolio

import android.os.Looper
import android.view.View
import app.databinding.DetailScreenBinding
import app.databinding.SiteInfoBinding
import app.testing.BackendSession
import app.testing.HomeTab
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.busytimeprompt.BusyTimeFragment
import com.bp.bpmenz.alnolio.melbedex.WbcMelbeDexFragment
import com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.menu.list.WbcMenuFragment
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.transactions.TransactionsActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dialogs.BasicDialog
import maps.MapsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Jobs 2 and 3 from the home tile: the sites as markers on the map, the site on its card (too far beyond the order radius;
 * closed, with its next opening, and Navigate off with no pick-up times), sites without pre-ordering left out, the busy-time
 * prompt, and re-ordering a recent order.
 */
@RunWith(RobolectricTestRunner::class)
class CoffeeSiteTest {

    private inline fun <reified T> WbcMainMenuActivity.shown(): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    private fun confirmDialog() = waitFor("dialog") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.takeIf { it.isShowing } }
        .binding.positiveButton.performClick()

    @Test
    fun mapCardMakesTheSiteFavouriteAndOpensItsMenu() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            // Two more sites a street either side: one cluster at the street's zoom, apart once the map has zoomed to the first.
            val sites = listOf(site.id to CoffeeFlow.LONGITUDE) + mapOf("Cuba Street" to 0.001, "Lambton Quay" to -0.001).map { (name, east) ->
                session.backend.coffee.addSite(name, CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE + east, false, false) to CoffeeFlow.LONGITUDE + east
            }
            // The sites close while the home tab shows the tile: no site is preselected, the tile opens the map, whose first site shows on the card.
            val home = HomeTab.open(CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE)
            sites.forEach { session.backend.coffee.setOpen(it.first, false) }
            val flow = CoffeeFlow.fromHomeTile(home)
            flow.shown<WbcMelbeDexFragment>()
            val card = waitFor("site card") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                CoffeeFlow.find<WbcSiteInfoView>(flow.window.decorView)?.takeIf { it.isShown && findText(it, "Coffee Lane") != null }
            }
            waitFor("a marker at each site") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                sites.all { (_, longitude) -> MapsEngineStandIn.lastMap().added.any { it is MarkerOptions && it.position == LatLng(CoffeeFlow.LATITUDE, longitude) } }
            }
            val views = DetailScreenBinding.bind(card.getChildAt(0))

            CoffeeFlow.click(views.icon)
            confirmDialog()
            waitFor("favourite site") { session.backend.coffee.favouriteSite(session.userId) == site.id }
            waitFor("the card's favourite") { GlobalContext.get().get<WbcDataDependencies>().sessionUserData?.findFirstTycSite()?.id == site.id }
            Thread.sleep(600) // the view model drops a repeat of the same event within half a second
            CoffeeFlow.click(views.icon)
            confirmDialog()
            waitFor("favourite removed") { session.backend.coffee.favouriteSite(session.userId) == null }

            CoffeeFlow.click(views.button)
            flow.shown<WbcMenuFragment>()
            CoffeeFlow.waitForText(flow, "Flat white")
            CoffeeFlow.waitForText(flow, "Coffee Lane")
        }
    }

    @Test
    fun closedSiteNamesItsNextOpeningAndWithoutPickUpTimesCantBeNavigatedTo() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            // A street east, a site opening at 06:00 with no pick-up times; both close while the home tab shows the tile.
            val east = LatLng(CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE + 0.001)
            val cuba = session.backend.coffee.addSite("Cuba Street", east.latitude, east.longitude, false, false)
            session.backend.coffee.setHours(cuba, "06:00", "18:00")
            session.backend.coffee.setOrderOffsets(cuba)
            val home = HomeTab.open(CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE)
            listOf(site.id, cuba).forEach { session.backend.coffee.setOpen(it, false) }
            val flow = CoffeeFlow.fromHomeTile(home)

            fun card(name: String) = waitFor("$name's card") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                CoffeeFlow.find<WbcSiteInfoView>(flow.window.decorView)?.takeIf { it.isShown && findText(it, name) != null }
            }.let { DetailScreenBinding.bind(it.getChildAt(0)) }
            assertTrue(card("Coffee Lane").button.isEnabled) // closed, but with pick-up times
            waitFor("Cuba Street's marker tapped") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                MapsEngineStandIn.lastMap().tapMarker(east)
            }
            val views = card("Cuba Street")
            assertEquals("Tv site closed, opens 06:00", views.bodyView.text.toString())
            assertFalse(views.button.isEnabled)
        }
    }

    @Test
    fun siteBeyondTheOrderRadiusIsTooFarOnItsCard() {
        BackendSession().use { session ->
            session.signIn()
            // 3.3 km north, beyond the 2 km order radius, with an order placed there; beside it a site without pre-ordering.
            val site = CoffeeFlow.coffeeSite(session, latitude = CoffeeFlow.LATITUDE + 0.03)
            CoffeeFlow.placedOrder(site)
            session.backend.coffee.setPreOrder(session.backend.coffee.addSite("Karori", site.latitude, site.longitude + 0.01, false, false), false)
            val flow = CoffeeFlow.fromHomeTile()

            // No site within the order radius: the map's error state, and no site chosen for the card.
            val map = flow.shown<WbcMelbeDexFragment>()
            waitFor("error state") { SiteInfoBinding.bind(map.requireView()).title.isShown }
            val position = LatLng(site.latitude, site.longitude)
            val engine = waitFor("the site's marker") { MapsEngineStandIn.maps.lastOrNull()?.takeIf { m -> m.added.any { it is MarkerOptions && it.position == position } } }
            assertFalse(engine.added.any { it is MarkerOptions && it.position.longitude == site.longitude + 0.01 })
            waitFor("the marker's tap taken") { engine.tapMarker(position) }
            val card = waitFor("site card") { CoffeeFlow.find<WbcSiteInfoView>(flow.window.decorView)?.takeIf { it.isShown && findText(it, "Coffee Lane") != null } }
            val views = DetailScreenBinding.bind(card.getChildAt(0))
            assertEquals("Too far", views.bodyView.text.toString())
            assertFalse(views.button.isEnabled)
            assertEquals("1 Ordercount", views.subtitleView.text.toString())
        }
    }

    @Test
    fun orderNowGoesToTheOrdersWhereTheSiteTakesNoPreOrders() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.coffee.setPreOrder(CoffeeFlow.coffeeSite(session).id, false)
            session.backend.coffee.addSite("Cuba Street", CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE + 0.001, false, false)
            val started = HomeTab.tapTile("COFFEE_ORDER_NOW_TILE", CoffeeFlow.LATITUDE, CoffeeFlow.LONGITUDE)
            assertEquals(TransactionsActivity::class.java.name, started.component!!.className)
        }
    }

    @Test
    fun busySitePromptsBeforeItsMenu() {
        BackendSession().use { session ->
            session.backend.user(session.userId).addProperty("show_busy_time", true)
            session.signIn()
            CoffeeFlow.coffeeSite(session, busy = true)
            val flow = CoffeeFlow.fromHomeTile()

            val prompt = flow.shown<BusyTimeFragment>()
            CoffeeFlow.find<android.widget.Button>(prompt.requireView())!!.performClick()
            flow.shown<WbcMenuFragment>()
            CoffeeFlow.waitForText(flow, "Flat white")
        }
    }

    @Test
    fun recentOrderIsReorderedAndAFavouriteDeleted() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            CoffeeFlow.placedOrder(site, favourite = true)
            CoffeeFlow.placedOrder(site)
            val flow = CoffeeFlow.fromHomeTile()

            CoffeeFlow.click(CoffeeFlow.waitForText(flow, "Favourite 1").parent as View)
            val toSummary = nextStarted(flow)
            assertEquals(WbcOrderSummaryActivity::class.java.name, toSummary.component!!.className)
            assertEquals(3, session.backend.coffee.orders(session.userId).size)

            val favourite = findText(flow.window.decorView, "Favourite 1")!!.parent as android.view.ViewGroup
            favourite.getChildAt(0).performClick()
            confirmDialog()
            waitFor("favourite deleted") { session.backend.coffee.favourites(session.userId).isEmpty() }
            waitFor("favourite gone from the menu") { findText(flow.window.decorView, "Favourite 1") == null }
            assertNull(findText(flow.window.decorView, "Favourite 1"))
        }
    }
}
