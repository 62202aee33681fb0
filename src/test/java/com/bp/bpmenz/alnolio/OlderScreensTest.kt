package com.bp.bpmenz.alnolio

import android.widget.Button
import android.widget.LinearLayout
import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.menu.WbcMenuActivity
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.alnolio.ordersummary.passcode.WbcPasscodeActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 4: the older coffee screens, from the summary's "add" through menu and beverage back to the summary, and the passcode screen's submit. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    @Test
    fun olderMenuAndBeverageScreensAddToTheOrderAndPlaceIt() {
        BackendSession().use { session ->
            session.signIn()
            CoffeeFlow.coffeeSite(session)
            val first = CoffeeFlow.summaryFromHomeTile()
            // The summary's "add" opens the older menu.
            CoffeeFlow.click(CoffeeFlow.find<LinearLayout>(first.binding.toolbarInclude.root)!!)
            val toMenu = nextStarted(first)
            assertEquals(WbcMenuActivity::class.java.name, toMenu.component!!.className)
            val menu = Robolectric.buildActivity(WbcMenuActivity::class.java, toMenu).setup().get()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()

            val toItem = nextStarted(menu)
            assertEquals(WbcMenuItemActivity::class.java.name, toItem.component!!.className)
            val item = Robolectric.buildActivity(WbcMenuItemActivity::class.java, toItem).setup().get()
            item.findViewById<Button>(com.bp.bpmenz.R.id.btn_add_to_order)!!.performClick()

            val toSummary = nextStarted(item)
            assertEquals(WbcOrderSummaryActivity::class.java.name, toSummary.component!!.className)
            val summary = Robolectric.buildActivity(WbcOrderSummaryActivity::class.java, toSummary).setup().get()
            waitFor("order summary") { summary.binding.toolbarInclude.submit.isShown }
            summary.binding.toolbarInclude.submit.performClick()

            assertEquals(DashboardActivity::class.java.name, nextStarted(summary).component!!.className)
            val order = session.backend.coffee.orders(session.userId).single()
            assertEquals("placed", order["status"].asString)
            assertEquals(2, order.getAsJsonArray("lines").size())
        }
    }

    @Test
    fun passcodeScreenSubmitsThePrePaidOrder() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.account.setPasscode(session.userId, "1357")
            val card = session.backend.payments.addCard(session.userId, "visa", "4111111111111111", "12/30", "provisioned")
            val order = CoffeeFlow.openOrder(CoffeeFlow.coffeeSite(session, prePay = true))
            val submit = PelneRoSubmit.Wrapper(PelneRoSubmit(5, card, false, null))
            val passcode = Robolectric.buildActivity(
                WbcPasscodeActivity::class.java,
                WbcPasscodeActivity.createIntent(BPMeApplication.instance, listOf(""), order.id, submit)
            ).setup().get()

            passcode.binding.passcodeView.onPinEntered("1357")
            assertEquals(DashboardActivity::class.java.name, nextStarted(passcode).component!!.className)
            val placed = session.backend.coffee.order(order.id)
            assertEquals("placed", placed["status"].asString)
            assertEquals(true, placed["pre_pay_order"].asBoolean)
            assertEquals(null, GlobalContext.get().get<WbcDataDependencies>().sessionOrderData)
        }
    }
}
