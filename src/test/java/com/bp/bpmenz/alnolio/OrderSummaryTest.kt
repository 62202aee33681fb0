/*
 * Drives the order summary activity through its edit sheet, a favourite's rename and the cancel
 * dialog, checking the results on the backend. The summary helper puts the order into the shared
 * session data before building the activity, since createIntent is given no order. Screens started
 * by the summary are built from the intents it started. Their results are handed back with
 * receiveResult, because Robolectric does not deliver results between activities built separately.
 */
package com.bp.bpmenz.alnolio

import android.app.Activity
import android.content.Intent
import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryAdapter
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.alnolio.ordersummary.edititem.WbcEditItemActivity
import com.bp.bpmenz.alnolio.rename.RenameOrderActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1, on the order summary: a line edited through its sheet, a favourite renamed, the order cancelled. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryTest {

    /** The summary for [order], the session's order, as the beverage screen opens it. */
    private fun summary(order: PelneRoResponse): WbcOrderSummaryActivity {
        GlobalContext.get().get<WbcDataDependencies>().sessionOrderData = WbcSessionOrderData(order)
        val summary = Robolectric.buildActivity(
            WbcOrderSummaryActivity::class.java, WbcOrderSummaryActivity.createIntent(BPMeApplication.instance)
        ).setup().get()
        // The helper returns only once the list has a view holder at position 0, which the tests
        // click through.
        waitFor("order lines") { summary.binding.toolbarInclude.listFirst.findViewHolderForAdapterPosition(0) }
        return summary
    }

    /**
     * Counts the lines of the order as stored on the backend.
     */
    private fun lines(session: BackendSession, order: PelneRoResponse) =
        session.backend.coffee.order(order.id).getAsJsonArray("lines").size()

    @Test
    fun orderLineIsDuplicatedAndDeletedFromItsSheet() {
        BackendSession().use { session ->
            session.signIn()
            val order = CoffeeFlow.openOrder(CoffeeFlow.coffeeSite(session))
            val summary = summary(order)

            // Worked example: the order starts with one line, duplicating makes 2 and deleting
            // brings it back to 1. Each pass opens the sheet on the first row anew.
            for ((button, count) in listOf(com.bp.bpmenz.R.id.btnDuplicate to 2, com.bp.bpmenz.R.id.btnDelete to 1)) {
                Thread.sleep(600) // the view model drops a repeat of the same effect within half a second
                val row = summary.binding.toolbarInclude.listFirst.findViewHolderForAdapterPosition(0)!!
                // What the row's tap calls (the row's click guard is shared by every view of the app).
                summary.getViewModel<OrderSummaryViewModel>().onOrderLineClicked((row as OrderSummaryAdapter.ViewHolder).presentationModel)
                // The view model's click starts the edit sheet, and its intent is used to build
                // the sheet.
                val toSheet = nextStarted(summary)
                assertEquals(WbcEditItemActivity::class.java.name, toSheet.component!!.className)
                val sheet = Robolectric.buildActivity(WbcEditItemActivity::class.java, toSheet).setup().get()
                sheet.findViewById<android.view.View>(button)!!.performClick()
                // The sheet's result code and result intent, set by the button click, are read
                // from its shadow.
                val result = shadowOf(sheet)
                // Delivering them to the summary under the original intent makes the summary apply
                // the edit.
                shadowOf(summary).receiveResult(toSheet, result.resultCode, result.resultIntent)
                waitFor("$count lines") { lines(session, order) == count }
            }
        }
    }

    @Test
    fun favouriteIsRenamedAndTheOrderCancelled() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            CoffeeFlow.placedOrder(site, favourite = true)
            val favourite = session.backend.coffee.favourites(session.userId).single()
            // The open order is copied as a favourite carrying the id of the favourite just
            // created, so the summary treats it as that favourite.
            val order = CoffeeFlow.openOrder(site).copy(favouriteOrderId = favourite["id"].asString, isFavouriteOrder = true)
            val summary = summary(order)

            // labelSecond is the view that starts the rename screen.
            CoffeeFlow.click(summary.binding.toolbarInclude.labelSecond)
            val toRename = nextStarted(summary)
            assertEquals(RenameOrderActivity::class.java.name, toRename.component!!.className)
            // The rename screen's result is given directly, carrying the new name under
            // RESULT_TEXT.
            shadowOf(summary).receiveResult(toRename, Activity.RESULT_OK, Intent().putExtra(RenameOrderActivity.RESULT_TEXT, "Morning"))
            // The favourite JsonObject read earlier is polled, so the new name has to show up in
            // that same object.
            waitFor("renamed favourite") { favourite["favourite_order_name"].asString == "Morning" }

            // Going back with an open order brings up the cancel confirmation.
            summary.onBackPressed()
            // Only a dialog that is still showing counts, so a dialog dismissed earlier is not
            // picked up.
            waitFor("cancel confirmation") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.takeIf { it.isShowing } }
                .binding.positiveButton.performClick()
            assertEquals(DashboardActivity::class.java.name, nextStarted(summary).component!!.className)
            // Confirming the cancel clears the session's order data.
            assertNull(GlobalContext.get().get<WbcDataDependencies>().sessionOrderData)
        }
    }
}
