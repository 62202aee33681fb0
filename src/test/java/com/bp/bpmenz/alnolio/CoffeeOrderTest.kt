package com.bp.bpmenz.alnolio

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.testing.BackendSession
import com.alnolio.menu.item.WbcMenuItemFragment
import com.alnolio.notes.WbcNoteFragment
import com.bp.bpmenz.alnolio.menuitem.customise.WbcCustomiseFragment
import com.bp.bpmenz.alnolio.CoffeeFlow.findText
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.WbcOrderTimeOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** Job 1: a coffee ordered from the home tile, from the site's menu to the order placed for a pick-up time. */
@RunWith(RobolectricTestRunner::class)
class CoffeeOrderTest {

    @Test
    fun coffeeOrderedFromTheHomeTileIsPlacedForAPickUpTime() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.coffee.setOrderOffsets(CoffeeFlow.coffeeSite(session).id, 10, 20)
            val summary = CoffeeFlow.summaryFromHomeTile()
            val order = session.backend.coffee.orders(session.userId).single()
            assertEquals(450, order.getAsJsonArray("lines")[0].asJsonObject["unit_price_cents"].asInt)

            // The site's own pick-up times (10 and 20 minutes) on the summary; the second is chosen.
            val times = summary.binding.toolbarInclude.spinner
            waitAnimated("pick-up times") { (times.selectedView as? TextView)?.text?.toString()?.takeIf { it == "10 min" } }
            assertEquals(listOf("10 min", "20 min"), (0 until times.count).map { (times.getItemAtPosition(it) as WbcOrderTimeOffset).label })
            times.setSelection(1)
            waitAnimated("20 min chosen") { (times.selectedView as? TextView)?.text?.toString()?.takeIf { it == "20 min" } }
            summary.binding.toolbarInclude.submit.performClick()

            assertEquals(DashboardActivity::class.java.name, nextStarted(summary).component!!.className)
            val placed = session.backend.coffee.order(order["id"].asString)
            assertEquals("placed", placed["status"].asString)
            val readyAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(placed["desired_finish_time"].asString)!!.time
            assertEquals(20L, Math.round((readyAt - System.currentTimeMillis()) / 60_000.0))
        }
    }

    /** Waits as [waitFor] does, letting the sheets' animations and delays run on. */
    private fun <T> waitAnimated(what: String, condition: () -> T?): T = waitFor(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    private fun View.clickable(): View = if (isClickable) this else (parent as View).clickable()

    @Test
    fun noteAndExtraShotGoOnTheOrderedBeverage() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            val shot = session.backend.coffee.addCustomisation(site.id, "Extra shot", "count", "Shot", 50)
            session.backend.coffee.addCustomisation(site.id, "Notes", "free_text", "Note", 0)

            val menu = CoffeeFlow.fromHomeTile()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            val flow = menu.supportFragmentManager.fragments.first().childFragmentManager
            val item = waitFor("beverage screen") { flow.fragments.filterIsInstance<WbcMenuItemFragment>().firstOrNull() }

            item.binding.topLayout.performClick()
            val note = waitAnimated("note") { flow.fragments.filterIsInstance<WbcNoteFragment>().firstOrNull()?.takeIf { it.isResumed } }
            note.binding.input.setText("Extra hot")
            note.binding.actionBar.binding.header.performClick()

            CoffeeFlow.click(waitAnimated("extra shot") { findText(item.requireView(), "Extra shot") }.clickable())
            val customise = waitAnimated("customise sheet") {
                flow.fragments.filterIsInstance<WbcCustomiseFragment>().firstOrNull()?.takeIf { it.isResumed }
            }
            CoffeeFlow.click(waitAnimated("count selector") { findText(customise.requireView(), "+") })
            waitAnimated("sheet closed") { flow.fragments.none { it is WbcCustomiseFragment } }

            CoffeeFlow.click(item.binding.actionButton)
            nextStarted(menu)
            val line = session.backend.coffee.orders(session.userId).single().getAsJsonArray("lines")[0].asJsonObject
            assertEquals(500, line["unit_price_cents"].asInt)
            val customisations = line.getAsJsonArray("customisations").map { it.asJsonObject }
            assertEquals(1, customisations.single { it["beverage_customisation_id"].asString == shot }["quantity"].asInt)
            assertEquals("Extra hot", customisations.single { it.has("content") && !it["content"].isJsonNull }["content"].asString)
        }
    }

    @Test
    fun aChosenMilkTappedAgainIsTakenOffTheOrderedBeverage() {
        BackendSession().use { session ->
            session.signIn()
            val site = CoffeeFlow.coffeeSite(session)
            session.backend.coffee.addCustomisation(site.id, "Milk", "radio", "Oat", 80)

            val menu = CoffeeFlow.fromHomeTile()
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            val flow = menu.supportFragmentManager.fragments.first().childFragmentManager
            val item = waitFor("beverage screen") { flow.fragments.filterIsInstance<WbcMenuItemFragment>().firstOrNull() }

            // Oat chosen on the milk sheet, then tapped again on it to take it off.
            for (tap in 1..2) {
                Thread.sleep(600) // a user's pause: the menu drops a second sheet asked for within half a second
                CoffeeFlow.click(waitAnimated("milk") { findText(item.requireView(), "Milk") }.clickable())
                val customise = waitAnimated("customise sheet") {
                    flow.fragments.filterIsInstance<WbcCustomiseFragment>().firstOrNull()?.takeIf { it.isResumed }
                }
                CoffeeFlow.click(waitAnimated("oat") { findText(customise.requireView(), "Oat") }.clickable())
                waitAnimated("sheet closed") { flow.fragments.none { it is WbcCustomiseFragment } }
            }

            CoffeeFlow.click(item.binding.actionButton)
            nextStarted(menu)
            val line = session.backend.coffee.orders(session.userId).single().getAsJsonArray("lines")[0].asJsonObject
            assertEquals(450, line["unit_price_cents"].asInt)
            assertEquals(0, line.getAsJsonArray("customisations").size())
        }
    }
}
