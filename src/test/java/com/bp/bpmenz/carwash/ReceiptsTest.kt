package com.bp.bpmenz.carwash

import android.app.Activity
import android.view.View
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionType
import com.bp.bpmenz.nps.NpsActivity
import com.bp.bpmenz.transactions.carwash.CarWashReceiptActivity
import com.bp.bpmenz.transactions.coffee.wbcreceipt.WbcTransactionReceiptActivity
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
import com.bp.bpmenz.transactions.fuel.picsnreceipt.FenbeNexSnTransactionReceiptActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 5: each receipt loads from the stand-in, emails itself and, where it offers one, starts the survey. */
@RunWith(RobolectricTestRunner::class)
class ReceiptsTest {

    private val survey = """"survey_available": {"name": "nps", "version": 1, "completed": false}"""
    private val fuel = """"fuel": {"total_cost": 8000, "amount": 3500, "cost_per_l": 228, "formatted_cost_per_l": "228.0",
        "product": {"name": "Unleaded 91"}, "gst_amount": 1043, "pump_number": 3}, "fuel_amount": 3500, "fuel_cost": 8000,
        "initial_cost": 8400, "pump_number": 3, "odometer": 0"""

    private fun session(type: String, details: String): Pair<BackendSession, String> {
        val s = BackendSession()
        val site = s.backend.addSite("BP Kilbirnie", -41.31, 174.79)
        val card = s.backend.carWash.addPaymentMethod(s.userId, "Visa", "fuel", "car_wash")
        val id = s.backend.carWash.recordTransaction(s.userId, type, site, card, 8000,
            JsonParser.parseString("{$details}").asJsonObject)
        s.signIn()
        return s to id
    }

    /** Waits for the receipt to show its site. */
    private fun <T : Activity> loaded(receipt: T): T = receipt.also {
        idleUntil("receipt") { views(it.window.decorView, android.widget.TextView::class.java).any { v -> v.text == "BP Kilbirnie" } }
    }

    /** Emails the receipt through the action bar's dialog; returns what the stand-in sent. */
    private fun email(s: BackendSession, receipt: Activity): JsonObject {
        views(receipt.window.decorView, ActionBarView::class.java).first().binding.header.performClick()
        idleUntil("email dialog") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as BasicDialog
        dialog.binding.input.setText("receipts@example.com")
        dialog.binding.positiveButton.performClick()
        idleUntil("email sent") { s.backend.carWash.sentEmails().isNotEmpty() }
        return s.backend.carWash.sentEmails().single()
    }

    private fun survey(receipt: Activity, button: View, uniqueCode: String) {
        idleUntil("survey button") { button.visibility == View.VISIBLE && button.isEnabled }
        button.performClick()
        val toNps = nextStarted(receipt)
        assertEquals(NpsActivity::class.java.name, toNps.component!!.className)
        assertEquals(uniqueCode, toNps.getStringExtra("_EXTRA_TRANSACTION_ID"))
    }

    private val user get() = GlobalContext.get().get<DataManager>().readUser { it }!!

    @Test
    fun carWashReceipt() {
        val (s, id) = session("carwash", """"gross_amount": 2000, "net_amount": 2000, "discount_amount": 0,
            "voucher_expiry": "2030-01-01", "voucher_code": "123456", "car_wash_item": {"name": "Ultra"}""")
        s.use {
            val receipt = open(CarWashReceiptActivity::class.java, CarWashReceiptActivity.newIntent(RuntimeEnvironment.getApplication(), id))
            loaded(receipt)
            assertEquals(emptyList<View>(), unboundViews(receipt.window.decorView))
            assertEquals("car_wash", email(s, receipt).get("type").asString)
        }
    }

    @Test
    fun coffeeReceipt() {
        val (s, id) = session("cafe", """"order_line_items": [{"id": 1, "quantity": 1, "title": "Flat white", "price_cents": 520}], $survey""")
        s.use {
            val index = TransactionIndex(id, TransactionType.CAFE, "BP Kilbirnie", 8000)
            val receipt = loaded(open(WbcTransactionReceiptActivity::class.java, WbcTransactionReceiptActivity.createIntent(RuntimeEnvironment.getApplication(), index)))
            survey(receipt, receipt.requireViewById(R.id.firstLabel), "U$id")
            assertEquals("beverage", email(s, receipt).get("type").asString)
        }
    }

    @Test
    fun payInCarFuelReceipt() {
        val (s, id) = session("fuel", "$fuel, $survey")
        s.use {
            val receipt = loaded(open(FenbeNexTransactionReceiptActivity::class.java,
                FenbeNexTransactionReceiptActivity.createIntent(RuntimeEnvironment.getApplication(), user, id.toInt(), true)))
            survey(receipt, receipt.requireViewById(R.id.productText), "U$id")
            assertEquals("fuel", email(s, receipt).get("type").asString)
        }
    }

    @Test
    fun payInCarSnFuelReceipt() {
        val (s, id) = session("fuel", "$fuel, $survey")
        s.use {
            val receipt = loaded(open(FenbeNexSnTransactionReceiptActivity::class.java,
                FenbeNexSnTransactionReceiptActivity.createIntent(RuntimeEnvironment.getApplication(), user, id.toInt(), true)))
            survey(receipt, receipt.requireViewById(R.id.totalView), "U$id")
            assertEquals("fuel", email(s, receipt).get("type").asString)
        }
    }
}
