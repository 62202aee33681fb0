package com.bp.bpmenz.alnolio

import app.testing.BackendSession
import com.alnolio.menu.item.WbcMenuItemFragment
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
            home.getViewModel<HomeViewModel>().postEvent(HomeEvent.GoToWbcMenu(site))
            val toMenu = nextStarted(dashboard)
            assertEquals(WbcMainMenuActivity::class.java.name, toMenu.component!!.className)

            val menu = Robolectric.buildActivity(WbcMainMenuActivity::class.java, toMenu).setup().get()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            val item = waitFor("beverage screen") {
                menu.supportFragmentManager.fragments.first().childFragmentManager.fragments
                    .filterIsInstance<WbcMenuItemFragment>().firstOrNull()
            }
            item.binding.actionButton.performClick()

            val toSummary = nextStarted(menu)
            assertEquals(WbcOrderSummaryActivity::class.java.name, toSummary.component!!.className)
            val order = session.backend.coffee.orders(session.userId).single()
            assertEquals(450, order.getAsJsonArray("lines")[0].asJsonObject["unit_price_cents"].asInt)

            val summary = Robolectric.buildActivity(WbcOrderSummaryActivity::class.java, toSummary).setup().get()
            waitFor("order summary") { summary.binding.toolbarInclude.submit.isShown }
            summary.binding.toolbarInclude.submit.performClick()

            val toDashboard = nextStarted(summary)
            assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
            assertEquals("placed", session.backend.coffee.order(order["id"].asString)["status"].asString)
        }
    }
}
