package com.bp.bpmenz.alnolio

import app.ixbetro.PelneRoFragment
import app.testing.BackendSession
import app.testing.HomeTab
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.currentorders.WbcCurrentOrdersActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

            val toOrders = HomeTab.tapTile("COFFEE_CURRENT_ORDERS_TILE")
            assertEquals(WbcCurrentOrdersActivity::class.java.name, toOrders.component!!.className)

            val orders = Robolectric.buildActivity(WbcCurrentOrdersActivity::class.java, toOrders).setup().get()
            val page = waitFor("order page") {
                orders.supportFragmentManager.fragments.filterIsInstance<PelneRoFragment>().firstOrNull()?.takeIf { it.isResumed }
            }
            CoffeeFlow.click(page.binding.shareButton)
            val confirm = waitFor("cancel confirmation") { ShadowDialog.getLatestDialog() as? BasicDialog }
            confirm.binding.positiveButton.performClick()

            waitFor("order cancelled") { session.backend.coffee.order(order.id)["status"].asString == "cancelled" }
            waitFor("orders screen closed") { orders.isFinishing }
        }
    }
}
