package com.bp.bpmenz.payincarsn

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.format.AmountFormat
import app.garbetra.api.GarbeTraRepository
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.fenbenex.PayInCar
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.awaitDestination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dimmed
import com.bp.bpmenz.fenbenex.PayInCar.Companion.fromHome
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.nextStarted
import com.bp.bpmenz.fenbenex.PayInCar.Companion.shown
import com.bp.bpmenz.fenbenex.PayInCar.Companion.typePin
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.payincarsn.CreateSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.SessionAuthorization
import com.bp.bpmenz.payincarsn.learnaboutpic.LearnPicBottomSheetActivity
import com.bp.bpmenz.transactions.fuel.picsnreceipt.FenbeNexSnTransactionReceiptActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialogs.BasicDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.flow.PaymentStatus

/** Pay in car on the SN backend (v5): from the home tile through confirm, passcode and odometer to pumping, its end, and its recovery. */
@RunWith(RobolectricTestRunner::class)
class PayInCarSnTest {

    private val host = R.id.pic_sn_nav_host

    private fun createSession(pic: PayInCar): FenbeNexSnSession.Wrapper {
        val method = pic.paymentMethod()
        return BackendSession.offMain {
            runBlocking {
                val body = CreateSession().apply {
                    zentadorId = pic.methodId
                    siteId = pic.siteId
                    latitude = "-41.2906"
                    longitude = "174.7748"
                }
                GlobalContext.get().get<GarbeTraRepository>().createSession(body).first().getOrThrow()
            }
        }.also {
            it.session.paymentMethod = method
            it.session.resetSessionAuthorization()
        }
    }

    /** A driver on the SN backend: an Everyday Rewards member (the app's SN flag reads it on the stored user). */
    private fun snDriver(cardType: String = "visa", skipOdometer: Boolean = true, prepare: PayInCar.() -> Unit = {}) =
        PayInCar(cardType, skipOdometer) { backendSession.backend.user(userId).addProperty("everyday_rewards_status", "linked"); prepare() }

    /** From the home tile for one site (with the remote SN flag on) to the SN product select, once it shows the roundels. */
    private fun open(pic: PayInCar): FenbeNexSnMainActivity {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("sn_ssu_enabled" to true))
        val toPayInCar = try { fromHome("PIC_INIT_DOUBLE_TILE") } finally { config.setDefaultsAsync(mapOf("sn_ssu_enabled" to false)) }
        assertEquals(pic.sessionId(), toPayInCar.getParcelableExtra("session", FenbeNexSnSession.Wrapper::class.java)!!.session.id)
        assertEquals(FenbeNexSnMainActivity::class.java.name, toPayInCar.component!!.className)
        val payInCar = Robolectric.buildActivity(FenbeNexSnMainActivity::class.java, toPayInCar).setup().get()
        val presenter = payInCar.productSelectViewModel
        await("the roundels") { presenter.pumpRoundels.size > 1 && presenter.costRoundels.isNotEmpty() }
        return payInCar
    }

    /** The SN product select from the home tile, where pump 1, 91 and $40 are chosen. */
    private fun openAndChoose(pic: PayInCar): FenbeNexSnMainActivity {
        val payInCar = open(pic)
        val presenter = payInCar.productSelectViewModel
        presenter.onPumpPositionSelected(1)
        presenter.onFuelItemSnapped(0)
        presenter.onCostItemSnapped(0)
        presenter.onPumpScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        val pay = payInCar.findViewById<Button>(R.id.roundel_button)!!
        await("pay enabled") { pay.isEnabled }
        pay.performClick()
        return payInCar
    }

    @Test
    fun snSessionIsAuthorisedWithThePasscodeAndPumpsUntilItEnds() = snDriver { fuel.setPasscode(userId, "1357") }.use { pic ->
        val payInCar = openAndChoose(pic)
        awaitDestination(payInCar, R.id.picSnConfirm, host)
        payInCar.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitDestination(payInCar, R.id.picSnPasscode, host)
        typePin(shown(payInCar, host).requireView(), "1357")
        awaitDestination(payInCar, R.id.picSnPumping, host)
        val authorisation = pic.fuel.authorization(pic.sessionId())
        assertEquals("1", authorisation["pump_number"].asString)
        assertEquals("4000", authorisation["pre_auth_amount"].asString)

        pic.fuel.endWithoutFuel(pic.sessionId())
        val toIncomplete = nextStarted(payInCar, "the incomplete screen")
        assertEquals(FenbeNexSnIncompleteActivity::class.java.name, toIncomplete.component!!.className)
    }

    @Test
    fun snPumpInUseAndFuelRunOutShowDimmedAndPayStaysOff() = snDriver {
        fuel.setPumpStatus(siteId, 2, "IN_USE")
        fuel.setFuelAvailable(siteId, 1, "95", false)
    }.use { pic ->
        val payInCar = open(pic)
        val pay = payInCar.findViewById<Button>(R.id.roundel_button)!!
        // Here a roundel comes to the centre as the driver drags its list, not as it is tapped.
        drag(payInCar, R.id.third_roundel_list, 1)
        drag(payInCar, R.id.second_roundel_list, 1)
        assertEquals(listOf(false, true), listOf("1", "2").map { dimmed(payInCar, R.id.third_roundel_list, it) })
        assertEquals(listOf(false, true), listOf("Regular 91", "Premium 95").map { dimmed(payInCar, R.id.second_roundel_list, it) })
        await("pay off") { !pay.isEnabled }
        drag(payInCar, R.id.second_roundel_list, -1)
        await("pay enabled") { pay.isEnabled }
        drag(payInCar, R.id.third_roundel_list, 1)
        await("pay off") { !pay.isEnabled }
    }

    /** A finger drags the roundel list [list] slowly leftwards by [roundels] roundels (a quarter of the screen each) and lets go. */
    private fun drag(activity: android.app.Activity, list: Int, roundels: Int) {
        val view = activity.findViewById<RecyclerView>(list)!!
        val (x, y) = view.width / 2f to view.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val at = x - roundels * activity.resources.displayMetrics.widthPixels / 4f * minOf(step, 9) / 9
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 100L, action, at, y, 0))
        }
        await("the list at rest") { view.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    }

    @Test
    fun snSessionCompletesWithItsSummaryReviewAndReceipt() = snDriver { fuel.setReviewDue(userId) }.use { pic ->
        val payInCar = openAndChoose(pic)
        awaitDestination(payInCar, R.id.picSnConfirm, host)
        payInCar.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitDestination(payInCar, R.id.picSnPumping, host)
        pic.fuel.completeFuelling(pic.sessionId())
        awaitDestination(payInCar, R.id.pic_complete, host)

        val review = dialog<BasicDialog>()
        val shown = PayInCar.texts(payInCar.window.decorView)
        assertTrue(shown.toString(), shown.contains(AmountFormat.create(AmountFormat.FormatStyle.VOLUME).format(16f)))
        assertTrue(shown.toString(), shown.contains(AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(4000f)))
        review.binding.positiveButton.performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(payInCar, "the store listing").action)
        assertEquals("acknowledge", pic.fuel.reviewResolution(pic.userId))

        payInCar.findViewById<View>(R.id.pumpSecondaryButton)!!.performClick()
        assertEquals(FenbeNexSnTransactionReceiptActivity::class.java.name, nextStarted(payInCar).component!!.className)
        // The app's buttons share one guard against double taps, lifted half a second after a tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    @Test
    fun snOdometerSkipPutsThePaymentMethod() = snDriver(cardType = "zentador", skipOdometer = false).use { pic ->
        val payInCar = openAndChoose(pic)
        awaitDestination(payInCar, R.id.picSnOdometer, host)
        payInCar.findViewById<View>(R.id.inputSubtitle)!!.performClick()
        dialog<BasicDialog>().binding.negativeButton.performClick()
        awaitDestination(payInCar, R.id.picSnConfirm, host)
        await("the card's odometer setting") { pic.fuel.paymentMethod(pic.userId, pic.methodId)["skip_odometer"].asBoolean }
    }

    @Test
    fun learnAboutPayInCarGoesOnToFindABp() = PayInCar().use { pic ->
        val intent = Intent(pic.context, LearnPicBottomSheetActivity::class.java)
            .putExtra("_EXTRA_STATUS", PaymentStatus.FIND_BP)
            .putExtra("_EXTRA_BUTTON_TEXT", "Find a BP")
        val sheet = Robolectric.buildActivity(LearnPicBottomSheetActivity::class.java, intent).setup().get()
        idle()
        val found = ArrayList<View>()
        sheet.window.decorView.findViewsWithText(found, "Find a BP", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        assertEquals(FindBPActivity::class.java.name, nextStarted(sheet).component!!.className)
    }

    @Test
    fun theStartResumesAnSnSessionInProgress() = PayInCar(prepare = { backendSession.backend.user(userId).addProperty("everyday_rewards_status", "linked") }).use { pic ->
        val wrapper = createSession(pic)
        val authorised = BackendSession.offMain {
            runBlocking {
                GlobalContext.get().get<GarbeTraRepository>()
                    .authorizeSession(wrapper.session.id, SessionAuthorization(passcode = "", productCode = "91", pumpNumber = "1", amountInCents = "4000"))
                    .first().getOrThrow().session
            }
        }
        GlobalContext.get().get<DataManager>().saveSession(authorised)
        pic.fuel.startFuelling(authorised.id)

        val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
        val toRecovery = nextStarted(gate, "the recovered session")
        assertEquals(FenbeNexSnMainActivity::class.java.name, toRecovery.component!!.className)
        val payInCar = Robolectric.buildActivity(FenbeNexSnMainActivity::class.java, toRecovery).setup().get()
        awaitDestination(payInCar, R.id.picSnPumping, host)
        assertTrue(toRecovery.getBooleanExtra("isRecoverySession", false))
    }
}
