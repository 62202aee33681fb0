package com.bp.bpmenz.alnolio

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ContentFrameBinding
import app.databinding.DetailScreenBinding
import app.databinding.ScrollableDetailsBinding
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.melbedex.WbcSiteInfoView
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.alnolio.ordersummary.edititem.WbcEditItemActivity
import com.bp.bpmenz.alnolio.rename.RenameOrderActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import dialogs.BasicDialog
import maps.MapsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 1 on the order summary, reached from the home tile: a line edited through its sheet, a favourite renamed,
 * the order cancelled, moved to another site picked on the map, and paid in store.
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryTest {

    private fun lines(session: BackendSession) =
        session.backend.coffee.orders(session.userId).single().getAsJsonArray("lines").size()

    /** Waits as [waitFor] does, the screen's clock running on (the map's camera, the card's slide). */
    private fun <T> waitMoving(what: String, condition: () -> T?): T = waitFor(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** The text of the tooltip shown last. */
    private fun tooltip() = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView as? TextView)?.text?.toString()

    @Test
    fun orderLineIsDuplicatedAndDeletedFromItsSheet() {
        BackendSession().use { session ->
            session.signIn()
            CoffeeFlow.coffeeSite(session)
            val summary = CoffeeFlow.summaryFromHomeTile()

            for ((button, count) in listOf(com.bp.bpmenz.R.id.btnDuplicate to 2, com.bp.bpmenz.R.id.btnDelete to 1)) {
                Thread.sleep(600) // the view model drops a repeat of the same effect within half a second
                val row = summary.binding.toolbarInclude.listFirst.findViewHolderForAdapterPosition(0)!!
                CoffeeFlow.click(DataBindingUtil.getBinding<ContentFrameBinding>(row.itemView)!!.container)
                val toSheet = nextStarted(summary)
                assertEquals(WbcEditItemActivity::class.java.name, toSheet.component!!.className)
                val sheet = Robolectric.buildActivity(WbcEditItemActivity::class.java, toSheet).setup().get()
                sheet.findViewById<android.view.View>(button)!!.performClick()
                val result = shadowOf(sheet)
                shadowOf(summary).receiveResult(toSheet, result.resultCode, result.resultIntent)
                waitFor("$count lines") { lines(session) == count }
            }
        }
    }

    @Test
    fun favouriteIsRenamedAndTheOrderCancelled() {
        BackendSession().use { session ->
            session.signIn()
            CoffeeFlow.placedOrder(CoffeeFlow.coffeeSite(session), favourite = true)
            val favourite = session.backend.coffee.favourites(session.userId).single()
            val summary = CoffeeFlow.summaryFromHomeTile(recent = "Favourite 1")

            CoffeeFlow.click(summary.binding.toolbarInclude.labelSecond)
            val toRename = nextStarted(summary)
            val rename = Robolectric.buildActivity(RenameOrderActivity::class.java, toRename).setup().get()
            // The rename screen opens with the name row's text (the view model shows the favourite's id there).
            val name = CoffeeFlow.find<EditText>(rename.window.decorView)!!
            waitMoving("the name to rename") { name.text.toString().takeIf { it.isNotEmpty() && it == summary.binding.toolbarInclude.labelSecond.text.toString() } }
            name.setText("Morning")
            CoffeeFlow.click(CoffeeFlow.find<ActionBarView>(rename.window.decorView)!!.binding.header)
            shadowOf(summary).receiveResult(toRename, shadowOf(rename).resultCode, shadowOf(rename).resultIntent)
            waitFor("renamed favourite") { favourite["favourite_order_name"].asString == "Morning" }

            summary.onBackPressed()
            waitFor("cancel confirmation") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.takeIf { it.isShowing } }
                .binding.positiveButton.performClick()
            assertEquals(DashboardActivity::class.java.name, nextStarted(summary).component!!.className)
            assertNull(GlobalContext.get().get<WbcDataDependencies>().sessionOrderData)
        }
    }

    @Test
    fun orderMovesToTheSitePickedOnTheMap() {
        BackendSession().use { session ->
            session.signIn()
            CoffeeFlow.coffeeSite(session)
            val harbour = session.backend.coffee.addSite("Harbour Cafe", -41.28, 174.78, false, false)
            session.backend.coffee.addBeverage(harbour, "Flat white", "hot_drink", arrayOf("Regular"), intArrayOf(450))
            val summary = CoffeeFlow.summaryFromHomeTile()

            CoffeeFlow.click(summary.binding.toolbarInclude.layoutFooter) // the site row
            val toMap = nextStarted(summary)
            val map = Robolectric.buildActivity(WbcMainMenuActivity::class.java, toMap).setup().get()
            shadowOf(map).setCallingActivity(summary.componentName) // started for a result, as the summary starts it
            waitMoving("Harbour Cafe's marker") { MapsEngineStandIn.maps.isNotEmpty() && MapsEngineStandIn.lastMap().tapMarker(LatLng(-41.28, 174.78)) }
            val card = waitMoving("Harbour Cafe's card") {
                CoffeeFlow.find<WbcSiteInfoView>(map.window.decorView)?.takeIf { it.isShown && CoffeeFlow.findText(it, "Harbour Cafe") != null }
            }
            CoffeeFlow.click(DetailScreenBinding.bind(card.getChildAt(0)).button)
            shadowOf(summary).receiveResult(toMap, shadowOf(map).resultCode, shadowOf(map).resultIntent)

            waitFor("order at Harbour Cafe") { session.backend.coffee.orders(session.userId).single()["site_id"].asString == harbour }
            CoffeeFlow.waitForText(summary, "Harbour Cafe")
        }
    }

    @Test
    fun prePayInfoShowsItsTooltipAndPayInStoreLeavesTheOrderUnpaid() {
        BackendSession().use { session ->
            session.backend.user(session.userId).add("features", JsonObject().apply { addProperty("pre_pay", true) })
            session.signIn()
            session.backend.payments.addCard(session.userId, "visa", "4111111111111111", "12/30", "provisioned")
            CoffeeFlow.coffeeSite(session, prePay = true)
            val summary = CoffeeFlow.summaryFromHomeTile()
            val content = summary.binding.toolbarInclude

            CoffeeFlow.click(content.layoutBottom) // the pre-pay info
            waitMoving("pay-in-store tooltip") { tooltip()?.takeIf { it == "Wbc pay in store tool tip" } }
            val sheet = waitMoving("payment methods") {
                CoffeeFlow.click(content.layoutMiddle) // the payment row
                ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
                    ?.let { Screens.find(it.window!!.decorView) { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) is ScrollableDetailsBinding } }
            }
            CoffeeFlow.click(DataBindingUtil.getBinding<ScrollableDetailsBinding>(sheet)!!.detailsLayout) // pay in store
            waitMoving("coffee tooltip") { tooltip()?.takeIf { it == "Wbc tooltip" } }
            CoffeeFlow.waitForText(summary, "No payment method")

            content.submit.performClick()
            assertEquals(DashboardActivity::class.java.name, nextStarted(summary).component!!.className)
            val placed = session.backend.coffee.orders(session.userId).single()
            assertEquals("placed", placed["status"].asString)
            assertEquals(false, placed["pre_pay_order"].asBoolean)
        }
    }
}
