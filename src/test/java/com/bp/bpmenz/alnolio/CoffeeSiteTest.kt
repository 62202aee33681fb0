/*
 * Tests three coffee site flows. A site is made favourite on the map and then unmade before its
 * menu opens; a busy site shows a prompt before its menu; and a recent order is reordered while a
 * favourite order is deleted. orderNow starts WbcMainMenuActivity from the dashboard's order-now
 * event. shown waits for a fragment of a given type among the child fragments of the activity's
 * first fragment. Backend state is set through BackendSession before the screens open, and each
 * step waits with CoffeeFlow.waitFor because answers arrive on other threads.
 */
package com.bp.bpmenz.alnolio

import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.busytimeprompt.BusyTimeFragment
import com.bp.bpmenz.alnolio.melbedex.WbcMelbeDexFragment
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.menu.list.WbcMenuFragment
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import dialogs.BasicDialog
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 2 and 3: the site picked on the map, the busy-time prompt, and re-ordering a recent order. */
@RunWith(RobolectricTestRunner::class)
class CoffeeSiteTest {

    /** The coffee flow as the home screen's "order now" starts it: without a site, on the map. */
    private fun orderNow(): WbcMainMenuActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val home = waitFor("home tab") {
            dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        }
        home.getViewModel<HomeViewModel>().postEvent(HomeEvent.GoToOrderNow)
        return Robolectric.buildActivity(WbcMainMenuActivity::class.java, nextStarted(dashboard)).setup().get()
    }

    /**
     * The type's simple name is used in the time-out message; the flow's screens are looked for in
     * the first fragment's child manager.
     */
    private inline fun <reified T> WbcMainMenuActivity.shown(): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    /**
     * Waits until the latest dialog is a BasicDialog, then presses its positive button.
     */
    private fun confirmDialog() =
        waitFor("dialog") { ShadowDialog.getLatestDialog() as? BasicDialog }.binding.positiveButton.performClick()

    @Test
    fun siteIsMadeFavouriteOnTheMapAndItsMenuOpens() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            val flow = orderNow()
            val map = flow.shown<WbcMelbeDexFragment>()

            // The app's sessionUserData is checked as well as the backend, so both must show the
            // favourite before the test goes on.
            val coffeeSession = GlobalContext.get().get<WbcDataDependencies>()
            map.onFavouriteClick(site)
            confirmDialog()
            waitFor("favourite site") { coffeeSession.sessionUserData?.findFirstTycSite()?.id == site.id }
            assertEquals(site.id, session.backend.coffee.favouriteSite(session.userId))
            Thread.sleep(600) // the view model drops a repeat of the same event within half a second
            map.onFavouriteClick(site)
            // Requiring isShowing keeps the earlier add dialog, which may still be the latest
            // dialog, from being taken for the remove dialog.
            waitFor("remove dialog") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.takeIf { it.isShowing } }
            confirmDialog()
            waitFor("favourite removed") { session.backend.coffee.favouriteSite(session.userId) == null }

            map.onNavigateClick(site)
            flow.shown<WbcMenuFragment>()
            CoffeeFlow.waitForText(flow, "Flat white")
            CoffeeFlow.waitForText(flow, "Coffee Lane")
        }
    }

    @Test
    fun busySitePromptsBeforeItsMenu() {
        BackendSession().use { session ->
            session.backend.user(session.userId).addProperty("show_busy_time", true)
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session, busy = true)
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            waitFor("home tab") { dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
                .getViewModel<HomeViewModel>().postEvent(HomeEvent.GoToWbcMenu(site))
            val flow = Robolectric.buildActivity(WbcMainMenuActivity::class.java, nextStarted(dashboard)).setup().get()

            val prompt = flow.shown<BusyTimeFragment>()
            // The first Button found under the prompt is pressed to go on to the menu.
            CoffeeFlow.find<android.widget.Button>(prompt.requireView())!!.performClick()
            flow.shown<WbcMenuFragment>()
            CoffeeFlow.waitForText(flow, "Flat white")
        }
    }

    @Test
    fun recentOrderIsReorderedAndAFavouriteDeleted() {
        BackendSession().use { session ->
            session.signIn()
            val site: WbcSite = CoffeeFlow.coffeeSite(session)
            // Two orders are placed and only the first is saved as a favourite; with the reorder
            // below, the backend then holds three.
            CoffeeFlow.placedOrder(site, favourite = true)
            CoffeeFlow.placedOrder(site)
            val flow = orderNow()
            val map = flow.shown<WbcMelbeDexFragment>()
            map.onClusterItemClick(site) // the site's marker is tapped, then its Navigate button
            map.onNavigateClick(site)

            // The favourite's row is the parent of its label; clicking it reorders, which adds a
            // third order and opens the summary.
            CoffeeFlow.click(CoffeeFlow.waitForText(flow, "Favourite 1").parent as android.view.View)
            val toSummary = nextStarted(flow)
            assertEquals(WbcOrderSummaryActivity::class.java.name, toSummary.component!!.className)
            assertEquals(3, session.backend.coffee.orders(session.userId).size)

            val favourite = findText(flow.window.decorView, "Favourite 1")!!.parent as android.view.ViewGroup
            // The first child of the favourite's row is pressed to delete it, and the dialog that
            // follows is confirmed.
            favourite.getChildAt(0).performClick()
            confirmDialog()
            waitFor("favourite deleted") { session.backend.coffee.favourites(session.userId).isEmpty() }
            // The menu must also drop the row once the backend shows the deletion.
            waitFor("favourite gone from the menu") { findText(flow.window.decorView, "Favourite 1") == null }
            assertNull(findText(flow.window.decorView, "Favourite 1"))
        }
    }
}
