package com.bp.bpmenz.alnolio

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ContentFrameBinding
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.menu.WbcMenuActivity
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.alnolio.ordersummary.edititem.WbcEditItemActivity
import com.bp.bpmenz.alnolio.ordersummary.passcode.WbcPasscodeActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.fenbenex.PayInCar.Companion.typePin
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.CoffeeEndpoints

/**
 * Job 4: the older coffee screens, from the summary's "add" through menu and beverage back to the summary, and the passcode
 * screen's submit: a changed favourite saved from its dialog, and the dashboard it opens offering the favourite site and a review.
 */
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

    /** A user with pre-pay, the passcode 1357 and a card, signed in, and a pre-pay site: an order there goes through the passcode screen. */
    private fun prePaySite(session: BackendSession): WbcSite {
        session.backend.user(session.userId).add("features", JsonObject().apply { addProperty("pre_pay", true) })
        session.backend.account.setPasscode(session.userId, "1357")
        session.signIn()
        session.backend.payments.addCard(session.userId, "visa", "4111111111111111", "12/30", "provisioned")
        return CoffeeFlow.coffeeSite(session, prePay = true)
    }

    /** The summary submitted and the passcode typed on the keypad of the passcode screen it opens. */
    private fun placeWithPasscode(summary: WbcOrderSummaryActivity): WbcPasscodeActivity {
        summary.binding.toolbarInclude.submit.performClick()
        val passcode = Robolectric.buildActivity(WbcPasscodeActivity::class.java, nextStarted(summary)).setup().get()
        typePin(passcode.window.decorView, "1357")
        return passcode
    }

    @Test
    fun favouriteChangedOnTheSummaryIsSavedFromThePasscodeScreen() {
        BackendSession().use { session ->
            CoffeeFlow.placedOrder(prePaySite(session), favourite = true)
            val favourite = session.backend.coffee.favourites(session.userId).single()
            val summary = CoffeeFlow.summaryFromHomeTile(recent = "Favourite 1")
            // The favourite's line duplicated through its sheet.
            val row = summary.binding.toolbarInclude.listFirst.findViewHolderForAdapterPosition(0)!!
            CoffeeFlow.click(DataBindingUtil.getBinding<ContentFrameBinding>(row.itemView)!!.container)
            val toSheet = nextStarted(summary)
            val sheet = Robolectric.buildActivity(WbcEditItemActivity::class.java, toSheet).setup().get()
            sheet.findViewById<View>(com.bp.bpmenz.R.id.btnDuplicate)!!.performClick()
            shadowOf(summary).receiveResult(toSheet, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
            waitFor("2 lines") { session.backend.coffee.orders(session.userId).last().getAsJsonArray("lines").size() == 2 }

            val passcode = placeWithPasscode(summary)
            val save = passcode.getString(com.bp.bpmenz.R.string.favorite_order_save_updates_confirm)
            Screens.click(Screens.dialog(save).window!!.decorView, save)
            waitFor("the favourite's lines saved") { favourite.getAsJsonArray("lines").size() == 2 }
            assertEquals(DashboardActivity::class.java.name, nextStarted(passcode).component!!.className)
        }
    }

    @Test
    fun dashboardAfterTheOrderOffersTheFavouriteSiteAndAReview() {
        BackendSession().use { session ->
            val site = prePaySite(session)
            repeat(CoffeeEndpoints.REVIEW_AFTER_ORDERS - 1) { CoffeeFlow.placedOrder(site) }
            // The last of them re-ordered from the menu's recent orders.
            val passcode = placeWithPasscode(CoffeeFlow.summaryFromHomeTile(recent = "Flat white"))
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, nextStarted(passcode)).setup().get()

            for (button in listOf(com.bp.bpmenz.R.string.review_dialog_dismiss, com.bp.bpmenz.R.string.add_fav_site_dialog_decline)) {
                val text = dashboard.getString(button)
                Screens.click(Screens.dialog(text).window!!.decorView, text)
            }
            val endpoints = session.backend.dashboardEndpoints
            waitFor("the prompts answered") { endpoints.reviewPromptAnswers[session.userId] == "dismiss" && endpoints.dismissedFavouriteSites[session.userId] == site.id }
        }
    }
}
