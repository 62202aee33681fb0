/*
 * Runs the coffee ordering screens against a BackendSession whose coffee backend has a site
 * serving a flat white at 450 cents. One test goes from the dashboard's home tile through the menu
 * and beverage screens to the order summary, and places the order. The other adds a note and an
 * extra shot on the beverage screen and checks the line that was sent. Both rely on CoffeeFlow's
 * waitFor and nextStarted, because backend answers arrive on other threads and each screen is
 * built by hand from the intent the previous one started.
 */
package com.bp.bpmenz.alnolio

import android.os.Looper
import android.view.View
import app.testing.BackendSession
import com.alnolio.menu.item.WbcMenuItemFragment
import com.alnolio.notes.WbcNoteFragment
import com.bp.bpmenz.alnolio.menuitem.customise.WbcCustomiseFragment
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1: a coffee ordered from the home tile, from the site's menu to the placed order. */
@RunWith(RobolectricTestRunner::class)
class CoffeeOrderTest {

    @Test
    fun coffeeOrderedFromTheHomeTileIsPlaced() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)

            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            val home = waitFor("home tab") {
                dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            }
            // Posting GoToWbcMenu with the site to the home view model starts the menu for that
            // site.
            home.getViewModel<HomeViewModel>().postEvent(HomeEvent.GoToWbcMenu(site))
            val toMenu = nextStarted(dashboard)
            assertEquals(WbcMainMenuActivity::class.java.name, toMenu.component!!.className)

            val menu = Robolectric.buildActivity(WbcMainMenuActivity::class.java, toMenu).setup().get()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            val item = waitFor("beverage screen") {
                // The beverage screen is a child fragment of the menu activity's first fragment,
                // so it is looked for in that child manager.
                menu.supportFragmentManager.fragments.first().childFragmentManager.fragments
                    .filterIsInstance<WbcMenuItemFragment>().firstOrNull()
            }
            item.binding.actionButton.performClick()

            val toSummary = nextStarted(menu)
            assertEquals(WbcOrderSummaryActivity::class.java.name, toSummary.component!!.className)
            // single() also asserts that the action button created exactly one order; its unit
            // price of 450 is the flat white's only size.
            val order = session.backend.coffee.orders(session.userId).single()
            assertEquals(450, order.getAsJsonArray("lines")[0].asJsonObject["unit_price_cents"].asInt)

            val summary = Robolectric.buildActivity(WbcOrderSummaryActivity::class.java, toSummary).setup().get()
            // Submit is clicked only once it is shown, after the summary has loaded.
            waitFor("order summary") { summary.binding.toolbarInclude.submit.isShown }
            summary.binding.toolbarInclude.submit.performClick()

            val toDashboard = nextStarted(summary)
            assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
            // The order is read back from the backend by its id, and its status must now be
            // placed.
            assertEquals("placed", session.backend.coffee.order(order["id"].asString)["status"].asString)
        }
    }

    /** Waits as [waitFor] does, letting the sheets' animations and delays run on. */
    private fun <T> waitAnimated(what: String, condition: () -> T?): T = waitFor(what) {
        // Advancing the main looper's clock by 100 ms on each poll lets posted delays and
        // animations run, which a plain idle would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /**
     * Walks up through the parents to the first clickable view, so a click on a label reaches the
     * row that handles it.
     */
    private fun View.clickable(): View = if (isClickable) this else (parent as View).clickable()

    @Test
    fun noteAndExtraShotGoOnTheOrderedBeverage() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            // Each shot costs 50 cents; shot keeps the customisation's id so the ordered line can
            // be matched against it later.
            val shot = session.backend.coffee.addCustomisation(site.id, "Extra shot", "count", "Shot", 50)
            session.backend.coffee.addCustomisation(site.id, "Notes", "free_text", "Note", 0)

            val menu = Robolectric.buildActivity(
                WbcMainMenuActivity::class.java, WbcMainMenuActivity.createIntent(BPMeApplication.instance, site, false)
            ).setup().get()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            val flow = menu.supportFragmentManager.fragments.first().childFragmentManager
            val item = waitFor("beverage screen") { flow.fragments.filterIsInstance<WbcMenuItemFragment>().firstOrNull() }

            item.binding.topLayout.performClick()
            // The note fragment is used only once it is resumed, after its sheet has come up.
            val note = waitAnimated("note") { flow.fragments.filterIsInstance<WbcNoteFragment>().firstOrNull()?.takeIf { it.isResumed } }
            note.binding.input.setText("Extra hot")
            // Clicking the header of the note's action bar leaves the note screen with the text
            // Extra hot entered.
            note.binding.actionBar.binding.header.performClick()

            // CoffeeFlow.click first lets the app's click debounce pass; otherwise a click this
            // soon after the previous one could be dropped.
            CoffeeFlow.click(waitAnimated("extra shot") { findText(item.requireView(), "Extra shot") }.clickable())
            val customise = waitAnimated("customise sheet") {
                flow.fragments.filterIsInstance<WbcCustomiseFragment>().firstOrNull()?.takeIf { it.isResumed }
            }
            CoffeeFlow.click(waitAnimated("count selector") { findText(customise.requireView(), "+") })
            // The customise sheet must be gone before the action button is clicked.
            waitAnimated("sheet closed") { flow.fragments.none { it is WbcCustomiseFragment } }

            CoffeeFlow.click(item.binding.actionButton)
            nextStarted(menu)
            val line = session.backend.coffee.orders(session.userId).single().getAsJsonArray("lines")[0].asJsonObject
            // 450 for the flat white plus 50 for one extra shot gives 500 cents.
            assertEquals(500, line["unit_price_cents"].asInt)
            val customisations = line.getAsJsonArray("customisations").map { it.asJsonObject }
            assertEquals(1, customisations.single { it["beverage_customisation_id"].asString == shot }["quantity"].asInt)
            // The note is the one customisation with a non-null content field.
            assertEquals("Extra hot", customisations.single { it.has("content") && !it["content"].isJsonNull }["content"].asString)
        }
    }
}
