/*
 * Drives a placed coffee order from the dashboard's home tab to its own page and cancels it there,
 * checking both the screens and the backend. A BackendSession signs in and creates the order. The
 * home view model is handed a GoToCurrentOrders event, and the intent it starts is used to build
 * the orders activity. The page fragment inside that activity is then driven through its cancel
 * confirmation dialog. The test ends only once the backend reports the order cancelled and the
 * orders activity is finishing, so both the server call and the screen closing are required.
 */
package com.bp.bpmenz.alnolio

import app.ixbetro.PelneRoFragment
import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.currentorders.WbcCurrentOrdersActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.home.HomeViewModel
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 5: the current orders tile opens one page per order, and an order is cancelled from it. */
@RunWith(RobolectricTestRunner::class)
class CurrentOrdersTest {

    @Test
    fun currentOrderIsCancelledFromItsPage() {
        BackendSession().use { session ->
            session.signIn()
            val order = CoffeeFlow.placedOrder(CoffeeFlow.coffeeSite(session))

            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            val home = waitFor("home tab") {
                dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            }
            // Posting the event to the view model skips tapping the tile. The list carries only
            // the one order, and the second argument is passed as null.
            home.getViewModel<HomeViewModel>().postEvent(HomeEvent.GoToCurrentOrders(listOf(order), null))
            val toOrders = nextStarted(dashboard)
            assertEquals(WbcCurrentOrdersActivity::class.java.name, toOrders.component!!.className)

            val orders = Robolectric.buildActivity(WbcCurrentOrdersActivity::class.java, toOrders).setup().get()
            val page = waitFor("order page") {
                // The page is taken only once it is resumed, since clicking before that would
                // reach a fragment whose views aren't ready.
                orders.supportFragmentManager.fragments.filterIsInstance<PelneRoFragment>().firstOrNull()?.takeIf { it.isResumed }
            }
            // The page's shareButton is the control this flow clicks to bring up the cancel
            // confirmation.
            CoffeeFlow.click(page.binding.shareButton)
            val confirm = waitFor("cancel confirmation") { ShadowDialog.getLatestDialog() as? BasicDialog }
            confirm.binding.positiveButton.performClick()

            // Polls the backend's stored order rather than the screen, so the check holds only if
            // the cancel request reached the server.
            waitFor("order cancelled") { session.backend.coffee.order(order.id)["status"].asString == "cancelled" }
            waitFor("orders screen closed") { orders.isFinishing }
        }
    }
}
