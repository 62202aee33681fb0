package com.bp.bpmenz.fenbenex

import android.content.Intent
import android.widget.Button
import android.widget.ListView
import app.databinding.StaticProductCardBinding
import app.testing.BackendSession
import app.testing.HomeTab
import com.bp.bpmenz.R
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.destination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.fromHome
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.nextStarted
import com.bp.bpmenz.fenbenex.PayInCar.Companion.texts
import com.bp.bpmenz.fenbenex.carsiteselect.FenbeNexSiteSelectActivity
import com.bp.bpmenz.fenbenex.learnaboutpic.LearnPicBottomSheetActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bp.bpmenz.payment.SydaRixActivity
import dialogs.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Pay in car from the home tiles: a site to pick among several (a truck stop's row its own), one site straight in, and "learn about pay in car". */
@RunWith(RobolectricTestRunner::class)
class PayInCarStartTest {

    @Test
    fun severalSitesOpenSiteSelectAndTheChosenSiteStartsASession() = PayInCar().use { pic ->
        val truckStop = pic.backendSession.backend.addSite("Kilbirnie", -41.3168, 174.7946)
        pic.backendSession.backend.dashboardEndpoints.setSiteOwnership(truckStop, "truck_stop", null, null)
        val toSiteSelect = fromHome("PIC_INIT_DOUBLE_TILE")
        assertEquals(FenbeNexSiteSelectActivity::class.java.name, toSiteSelect.component!!.className)

        val siteSelect = Robolectric.buildActivity(FenbeNexSiteSelectActivity::class.java, toSiteSelect).setup().get()
        val list = siteSelect.findViewById<ListView>(R.id.list)!!
        assertEquals(2, list.adapter.count)
        // A truck stop's row offers its site info, another site's its forecourt info.
        assertEquals(listOf("Site info", "Forecourt info"), (0 until 2).sortedBy { (list.adapter.getItem(it) as SiteDetailed).id != truckStop }
            .map { (list.adapter.getView(it, null, list).tag as StaticProductCardBinding).titleText.text.toString() })
        val row = list.adapter.getView((0 until 2).first { (list.adapter.getItem(it) as SiteDetailed).id == pic.siteId }, null, list)
        row.findViewById<android.view.View>(R.id.productContent)!!.performClick()

        val toPayInCar = nextStarted(siteSelect, "pay in car")
        assertEquals(FenbeNexMainActivity::class.java.name, toPayInCar.component!!.className)
        val session = toPayInCar.getParcelableExtra(FenbeNexMainActivity.EXTRA_SESSION, FenbeNexSession::class.java)!!
        assertEquals(pic.sessionId(), session.id)
        assertEquals(pic.siteId, session.site!!.id)
        assertEquals(pic.methodId, session.paymentMethod!!.bpmeId)
    }

    @Test
    fun aSiteThatCantStartASessionShowsTheServersErrorAndAnotherCanBeChosen() = PayInCar().use { pic ->
        val noPumps = pic.backendSession.backend.addSite("Kilbirnie", -41.3168, 174.7946)
        val siteSelect = Robolectric.buildActivity(FenbeNexSiteSelectActivity::class.java, fromHome("PIC_INIT_DOUBLE_TILE")).setup().get()
        val list = siteSelect.findViewById<ListView>(R.id.list)!!
        fun tap(site: String) = list.adapter.getView((0 until 2).first { (list.adapter.getItem(it) as SiteDetailed).id == site }, null, list)
            .findViewById<android.view.View>(R.id.productContent)!!.performClick()
        tap(noPumps)

        val error = dialog<ErrorDialog>()
        assertTrue(texts(error.window!!.decorView).contains("pay in car is not offered at this site"))
        error.dismiss()
        idle()
        tap(pic.siteId)
        assertEquals(FenbeNexMainActivity::class.java.name, nextStarted(siteSelect, "pay in car").component!!.className)
    }

    @Test
    fun oneSiteOpensPayInCarAtProductSelect() = PayInCar().use { pic ->
        val toPayInCar = fromHome("PIC_INIT_DOUBLE_TILE")
        val payInCar = Robolectric.buildActivity(FenbeNexMainActivity::class.java, toPayInCar).setup().get()
        await("the pumps") { payInCar.productSelectViewModel.pumpRoundels.size == 3 }
        assertEquals(R.id.picProductSelect, destination(payInCar))
        assertEquals("Te Aro", payInCar.findViewById<android.widget.TextView>(R.id.siteNameText)!!.text.toString())
        assertEquals(pic.sessionId(), toPayInCar.getParcelableExtra(FenbeNexMainActivity.EXTRA_SESSION, FenbeNexSession::class.java)!!.id)
    }

    @Test
    fun learnAboutPayInCarAwayFromItsSitesGoesOnToFindABp() = PayInCar().use {
        // In Auckland, far from the driver's pay-in-car site.
        learnThenTap(HomeTab.tapTile("PIC_INFO_TILE", -36.8485, 174.7633), "Find a BP", FindBPActivity::class.java)
    }

    @Test
    fun learnAboutPayInCarWithoutACardGoesOnToTheWallet() = BackendSession().use {
        it.backend.addSite("Te Aro", -41.2906, 174.7748)
        it.signIn()
        learnThenTap(HomeTab.tapTile("PIC_INFO_TILE"), "Set up a card", SydaRixActivity::class.java)
    }

    /** The learn-about sheet the tile opened, its button tapped: the next screen is [next]. */
    private fun learnThenTap(toSheet: Intent, button: String, next: Class<*>) {
        assertEquals(LearnPicBottomSheetActivity::class.java.name, toSheet.component!!.className)
        val sheet = Robolectric.buildActivity(LearnPicBottomSheetActivity::class.java, toSheet).setup().get()
        idle()
        sheet.window.decorView.findViewsWithText(button).performClick()
        assertEquals(next.name, nextStarted(sheet).component!!.className)
    }

    private fun android.view.View.findViewsWithText(text: String): Button {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<Button>().single()
    }
}
