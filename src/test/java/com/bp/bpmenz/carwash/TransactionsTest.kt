package com.bp.bpmenz.carwash

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.testing.BackendSession
import com.bp.bpmenz.transactions.TransactionsActivity
import com.bp.bpmenz.transactions.carwash.CarWashReceiptActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import fragments.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 4: the transaction history with its tabs, its pages and rows that open their receipts. */
@RunWith(RobolectricTestRunner::class)
class TransactionsTest {

    /** A user who may use every tab, with the given number of finished purchases of each type. */
    private fun session(fuel: Int, coffee: Int, carWash: Int) = BackendSession().also { s ->
        s.backend.setFeature(s.userId, "pre_pay", true)
        s.backend.setFeature(s.userId, "car_wash_enabled", true)
        val site = s.backend.addSite("BP Kilbirnie", -41.31, 174.79)
        val card = s.backend.carWash.addPaymentMethod(s.userId, "Visa", "fuel", "car_wash")
        listOf("fuel" to fuel, "cafe" to coffee, "carwash" to carWash).forEach { (type, count) ->
            repeat(count) { s.backend.carWash.recordTransaction(s.userId, type, site, card, 1000 + it, JsonObject()) }
        }
        s.signIn()
    }

    private fun transactions(): TransactionsActivity =
        open(TransactionsActivity::class.java, TransactionsActivity.createIntent(RuntimeEnvironment.getApplication()))

    private fun list(activity: TransactionsActivity, page: Int): RecyclerView {
        val tabs = views(activity.window.decorView, TabLayout::class.java).single()
        tabs.getTabAt(page)!!.select()
        lateinit var list: RecyclerView
        idleUntil("page $page") {
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TransactionsFragment>()
                .firstOrNull { it.isResumed && it.userVisibleHint && it.view != null }
            fragment?.view?.let { list = views(it, RecyclerView::class.java).single() } != null && list.childCount > 0
        }
        return list
    }

    @Test
    fun aRowOfTheHistoryOpensItsReceipt() {
        session(fuel = 1, coffee = 1, carWash = 1).use { s ->
            val activity = transactions()
            val tabs = views(activity.window.decorView, TabLayout::class.java).single()
            assertEquals(4, tabs.tabCount)
            val all = list(activity, 0)
            idleUntil("three rows") { all.adapter!!.itemCount == 3 }
            all.getChildAt(0).performClick()
            val toReceipt = nextStarted(activity)
            assertEquals(CarWashReceiptActivity::class.java.name, toReceipt.component!!.className)
            assertEquals("1002", toReceipt.getStringExtra("_EXTRA_TRANSACTION_ID"))
        }
    }

    @Test
    fun eachTabListsItsOwnType() {
        session(fuel = 2, coffee = 1, carWash = 3).use {
            val activity = transactions()
            assertEquals(listOf(2, 1, 3), (1..3).map { tab -> list(activity, tab).adapter!!.itemCount })
        }
    }

    @Test
    @Config(qualifiers = "h240dp") // a screen shorter than a page, as a phone's is
    fun theListLoadsTheNextPageAtItsEnd() {
        session(fuel = 0, coffee = 0, carWash = 12).use {
            val all = list(transactions(), 0)
            assertEquals(10, all.adapter!!.itemCount)
            all.scrollToPosition(9)
            idleUntil("second page") { all.adapter!!.itemCount == 12 }
        }
    }

    @Test
    @Config(qualifiers = "h240dp")
    fun theNextPageIsAddedOnceThoughTheListMovesAtItsEndWhileItLoads() {
        session(fuel = 0, coffee = 0, carWash = 12).use {
            val all = list(transactions(), 0)
            all.scrollToPosition(9)
            shadowOf(Looper.getMainLooper()).idle()
            // the user nudges the list at its end before the next page has come
            all.scrollBy(0, -1)
            idleUntil("second page") { all.adapter!!.itemCount >= 12 }
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(12, all.adapter!!.itemCount)
        }
    }
}
