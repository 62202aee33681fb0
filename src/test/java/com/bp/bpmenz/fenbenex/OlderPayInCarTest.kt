package com.bp.bpmenz.fenbenex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.format.AmountFormat
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.nextStarted
import com.bp.bpmenz.fenbenex.PayInCar.Companion.texts
import com.bp.bpmenz.fenbenex.PayInCar.Companion.typePin
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceActivity
import com.bp.bpmenz.fenbenex.complete.FenbeNexCompleteActivity
import com.bp.bpmenz.fenbenex.pumpselection.odometer.FenbeNexOdometerActivity
import com.bp.bpmenz.fenbenex.pumpselection.productselect.FenbeNexProductSelectActivity
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import dialogs.BasicDialog
import home.HomeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The older pay-in-car screens, started one from the other: site select (as the home event's values
 * start it) → product select → odometer for a result → AA Smart Fuel (accumulate) → coffee → passcode
 * typed on the keypad → pumping → complete with the balance, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OlderPayInCarTest {

    private inline fun <reified T : Activity> open(intent: android.content.Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * The clock is moved past the last tap's debounce (the app's shared tap guard would stay shut
     * for the next tests), then frames move it on again as before.
     */
    @After
    fun resumeFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theOlderScreensRunFromSiteSelectToComplete() = PayInCar(cardType = "zentador", skipOdometer = false, prepare = {
        fuel.setAasfBalance(userId, 6)
        fuel.setAasfExpiring(userId, 4, 5)
        fuel.setPasscode(userId, "2468")
        fuel.addRecentOrder(userId, "Flat white", 550)
        backendSession.backend.user(userId).add("features", JsonParser.parseString("""{"redeem_enabled":true}"""))
    }).use { pic ->
        val sites = BackendSession.offMain {
            runBlocking { GlobalContext.get().get<HomeRepository>().fetchSitesNear(LatLng(-41.2906, 174.7748)).first().getOrThrow().sites }
        }
        val siteSelect = open<FenbeNexSiteSelectActivity>(
            FenbeNexSiteSelectActivity.createIntent(pic.context, sites.toMutableList(), pic.paymentMethod(), pic.user))
        val list = siteSelect.findViewById<ListView>(R.id.list)!!
        list.adapter.getView(0, null, list).findViewById<View>(R.id.productContent)!!.performClick()

        val products = open<FenbeNexProductSelectActivity>(nextStarted(siteSelect, "product select"))
        val presenter = products.getViewModel<ProductSelectPresenter>()
        await("the roundels") { presenter.pumpRoundels.size > 1 && presenter.costRoundels.isNotEmpty() }
        presenter.onPumpScrolled(1)
        presenter.onFuelScrolled(0)
        presenter.onCostScrolled(0)
        presenter.onPumpScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        val confirm = products.findViewById<View>(R.id.confirmButton)!!
        await("continue enabled") { confirm.isClickable }
        confirm.performClick()

        var toOdometer: android.content.Intent? = null
        await("the odometer") { shadowOf(products).nextStartedActivityForResult?.also { toOdometer = it.intent } != null }
        shadowOf(products).clearNextStartedActivities()
        val odometer = open<FenbeNexOdometerActivity>(toOdometer!!)
        odometer.findViewById<EditText>(R.id.inputField)!!.setText("48210")
        odometer.findViewById<View>(R.id.inputButton)!!.performClick()
        if (!odometer.isFinishing) dialog<BasicDialog>().binding.positiveButton.performClick()
        await("the reading") { odometer.isFinishing }
        shadowOf(products).receiveResult(toOdometer, shadowOf(odometer).resultCode, shadowOf(odometer).resultIntent)

        val aaChoice = open<FenbeNexAAChoiceActivity>(nextStarted(products, "AA Smart Fuel"))
        await("the balance") { texts(aaChoice.window.decorView).any { it.contains("0.06") } }
        assertTrue(texts(aaChoice.window.decorView).contains(aaChoice.resources.getQuantityString(R.plurals.dealMessageDays, 5, 4, 5)))
        aaChoice.findViewById<View>(R.id.primaryButton)!!.performClick()

        // The coffee screen's pulse restarts itself for as long as the screen lives: frames from
        // here on wait for the clock rather than move it on.
        ShadowChoreographer.setPaused(true)

        val coffee = open<FenbeNexCoffeeChoiceActivity>(nextStarted(aaChoice, "coffee"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the last tap's debounce
        coffee.findViewById<View>(R.id.btnContinue)!!.performClick()

        val passcode = open<FenbeNexWithPasscodeActivity>(nextStarted(coffee, "passcode"))
        typePin(passcode.window.decorView, "2468")

        val pumping = open<FenbeNexPumpingActivity>(nextStarted(passcode, "pumping"))
        val authorisation = pic.fuel.authorization(pic.sessionId())
        assertEquals("2468", authorisation["passcode"].asString)
        assertEquals("48210", authorisation["odometer"].asString)
        assertEquals("ACCUMULATE", authorisation["syvalio_action"].asString)
        pic.fuel.startFuelling(pic.sessionId())
        val fuelling = pumping.getString(R.string.pap_fueling_title)
        await("fuelling") { texts(pumping.window.decorView).contains(fuelling) }
        pic.fuel.completeFuelling(pic.sessionId())

        val complete = open<FenbeNexCompleteActivity>(nextStarted(pumping, "complete"))
        val litres = AmountFormat.create(AmountFormat.FormatStyle.VOLUME).format(16f)
        await("the litres") { texts(complete.window.decorView).contains(litres) }
        val balance = complete.getString(R.string.pic_done_aa_body_accumulate, AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(6f))
        assertTrue(texts(complete.window.decorView).contains(balance))
    }
}
