/*
 * Robolectric tests of how pay in car is entered from the home tiles. Each test turns a HomeEvent
 * into an intent through `fromHome`, then builds the started activity from that intent. It acts on
 * the new screen and checks the next intent in turn, so every step goes through real intents and
 * extras. The tests cover several sites leading to site select, a single site going straight to
 * product select, and the learn-about sheet sending the user on to Find a BP or the wallet.
 */
package com.bp.bpmenz.fenbenex

import android.widget.Button
import android.widget.ListView
import app.pump.PumpStatus
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.destination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.fromHome
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.nextStarted
import com.bp.bpmenz.fenbenex.carsiteselect.FenbeNexSiteSelectActivity
import com.bp.bpmenz.fenbenex.learnaboutpic.LearnPicBottomSheetActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.payment.SydaRixActivity
import com.google.android.gms.maps.model.LatLng
import home.HomeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Pay in car from the home tiles: a site to pick among several, one site straight in, and "learn about pay in car". */
@RunWith(RobolectricTestRunner::class)
class PayInCarStartTest {

    @Test
    fun severalSitesOpenSiteSelectAndTheChosenSiteStartsASession() = PayInCar().use { pic ->
        val otherSite = pic.backendSession.backend.addSite("Kilbirnie", -41.3168, 174.7946)
        val sites = BackendSession.offMain {
            // The blocking fetch runs off the main thread and yields the site list that the event
            // carries.
            runBlocking { GlobalContext.get().get<HomeRepository>().fetchSitesNear(LatLng(-41.2906, 174.7748)).first().getOrThrow().sites }
        }
        val method = pic.paymentMethod()
        val toSiteSelect = fromHome { HomeEvent.GoToPicSiteSelect(pic.user, method, sites) }
        assertEquals(FenbeNexSiteSelectActivity::class.java.name, toSiteSelect.component!!.className)

        val siteSelect = Robolectric.buildActivity(FenbeNexSiteSelectActivity::class.java, toSiteSelect).setup().get()
        val list = siteSelect.findViewById<ListView>(R.id.list)!!
        // Builds the fixture site's row straight from the adapter, without laying out the list,
        // and taps its content.
        val row = list.adapter.getView(sites.indexOfFirst { it.id == pic.siteId }, null, list)
        row.findViewById<android.view.View>(R.id.productContent)!!.performClick()

        val toPayInCar = nextStarted(siteSelect, "pay in car")
        assertEquals(FenbeNexMainActivity::class.java.name, toPayInCar.component!!.className)
        // The started intent carries the whole session; its id, site and payment method must match
        // the fixture's.
        val session = toPayInCar.getParcelableExtra(FenbeNexMainActivity.EXTRA_SESSION, FenbeNexSession::class.java)!!
        assertEquals(pic.sessionId(), session.id)
        assertEquals(pic.siteId, session.site!!.id)
        assertEquals(pic.methodId, session.paymentMethod!!.bpmeId)
        // This only checks that adding the extra site returned a value.
        assertNotNull(otherSite)
    }

    @Test
    fun oneSiteOpensPayInCarAtProductSelect() = PayInCar().use { pic ->
        val session = pic.createSession()
        val toPayInCar = fromHome { HomeEvent.GoToPicProductSelect(pic.user, session) }
        val payInCar = Robolectric.buildActivity(FenbeNexMainActivity::class.java, toPayInCar).setup().get()
        // Product select is ready once the pumps have loaded, expected here as three roundels.
        await("the pumps") { payInCar.productSelectViewModel.pumpRoundels.size == 3 }
        assertEquals(R.id.picProductSelect, destination(payInCar))
        assertEquals("Te Aro", payInCar.findViewById<android.widget.TextView>(R.id.siteNameText)!!.text.toString())
    }

    @Test
    fun learnAboutPayInCarGoesOnToFindABpOrTheWallet() = PayInCar().use {
        // Each pump status maps to the activity the sheet's button must start.
        for ((status, next) in listOf(PumpStatus.FIND_BP to FindBPActivity::class.java, PumpStatus.SET_UP_PAYMENT_CARD to SydaRixActivity::class.java)) {
            val toSheet = fromHome { HomeEvent.ShowLearnAboutPic(status, "Show me") }
            assertEquals(LearnPicBottomSheetActivity::class.java.name, toSheet.component!!.className)
            val sheet = Robolectric.buildActivity(LearnPicBottomSheetActivity::class.java, toSheet).setup().get()
            idle()
            // "Show me" is the label passed in the event, so the button is found by that text.
            val button = sheet.window.decorView.findViewsWithText("Show me")
            button.performClick()
            assertEquals(next.name, nextStarted(sheet).component!!.className)
        }
    }

    /**
     * The extension takes one argument, so the call below resolves to View's three-argument
     * member; `single()` throws if no Button or more than one matches.
     */
    private fun android.view.View.findViewsWithText(text: String): Button {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<Button>().single()
    }
}
