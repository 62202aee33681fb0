package com.bp.bpmenz.carwash

import android.app.Activity
import android.widget.Button
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.testing.BackendSession
import app.testing.HomeTab
import com.bp.bpmenz.R
import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuActivity
import com.bp.bpmenz.carwash.safetyprompt.CarWashSafetyPromptActivity
import com.bp.bpmenz.carwash.siteselect.CarWashSiteSelectActivity
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherActivity
import com.bp.bpmenz.common.views.GreenlightTextView
import com.bp.bpmenz.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: a car wash bought from the home tile, through the safety prompt and the confirm screen. */
@RunWith(RobolectricTestRunner::class)
class BuyCarWashTest {

    @Test
    fun carWashBoughtFromTheHomeTileGivesAVoucher() {
        BackendSession().use { session ->
            val site = session.backend.addSite("BP Kilbirnie", -41.31, 174.79)
            session.backend.carWash.addCarWashProduct(site, "Ultra", 2000, 30, 3)
            session.backend.carWash.addPaymentMethod(session.userId, "Visa", "fuel", "car_wash")
            session.signIn()

            val toMenu = HomeTab.tapTile("CAR_WASH_PURCHASE_TILE")
            val menu = open(PurchaseCarWashMenuActivity::class.java, toMenu)
            val toPrompt = shadowOf(menu).nextStartedActivity
            assertEquals(CarWashSafetyPromptActivity::class.java.name, toPrompt.component!!.className)
            val prompt = open(CarWashSafetyPromptActivity::class.java, toPrompt)
            views(prompt.window.decorView, CheckBox::class.java).single().isChecked = true
            prompt.requireViewById<Button>(R.id.settingsButton).performClick()
            assertTrue(prompt.isFinishing)
            shadowOf(menu).receiveResult(toPrompt, Activity.RESULT_OK, null)

            val confirm = confirmFromMenu(menu)
            val pay = payButton(confirm, "Visa")
            assertTrue(pay.text.toString(), pay.text.contains("20.00"))
            pay.performClick()

            val voucher = open(PurchaseCarWashVoucherActivity::class.java, nextStarted(confirm))
            val code = views(voucher.window.decorView, GreenlightTextView::class.java).single()
            idleUntil("voucher code") { code.text.matches(Regex("\\d{6}")) }
            assertEquals(1, session.backend.carWash.carWashStamps(session.userId))
            voucher.onBackPressed()
            assertEquals(DashboardActivity::class.java.name, shadowOf(voucher).nextStartedActivity.component!!.className)

            // the safety prompt, once confirmed with its box ticked, is not shown again
            val again = open(PurchaseCarWashMenuActivity::class.java, toMenu)
            assertNull(shadowOf(again).nextStartedActivity)
        }
    }

    @Test
    fun menuRowShowsTheWashInTheViewsItsBindingFills() {
        BackendSession().use { session ->
            val site = session.backend.addSite("BP Kilbirnie", -41.31, 174.79)
            session.backend.carWash.addCarWashProduct(site, "Ultra", 2000, 30, 3)
            session.signIn()
            val menu = open(PurchaseCarWashMenuActivity::class.java, HomeTab.tapTile("CAR_WASH_PURCHASE_TILE"))
            val list = menu.requireViewById<RecyclerView>(R.id.menu_list)
            idleUntil("car wash menu") { list.childCount > 0 }
            val row = list.getChildAt(0)
            assertTrue(views(row, TextView::class.java).any { it.text == "Ultra" })
            assertEquals(emptyList<View>(), unboundViews(row))
        }
    }

    @Test
    fun siteListOpensTheMenuOfASiteThatSellsWashes() {
        BackendSession().use { session ->
            val newtown = session.backend.addSite("BP Newtown", -41.31, 174.78)
            session.backend.addSiteService(newtown, "car_wash", "Car wash")
            val kilbirnie = session.backend.addSite("BP Kilbirnie", -41.31, 174.79)
            session.backend.carWash.addCarWashProduct(kilbirnie, "Ultra", 2000, 30, 3)
            session.signIn()
            val toSites = HomeTab.tapTile("CAR_WASH_PURCHASE_TILE")
            val siteList = open(CarWashSiteSelectActivity::class.java, toSites)
            val list = siteList.requireViewById<RecyclerView>(R.id.siteSelectList)
            assertEquals(2, list.adapter!!.itemCount)
            idleUntil("site rows") { list.childCount == 2 }
            list.getChildAt(0).performClick()
            list.getChildAt(1).performClick()
            val toMenu = nextStarted(siteList)
            assertEquals(PurchaseCarWashMenuActivity::class.java.name, toMenu.component!!.className)
            assertEquals(kilbirnie, toMenu.getStringExtra("_EXTRA_CAR_WASH_SITE"))
            assertNull(shadowOf(siteList).nextStartedActivity)
        }
    }
}
