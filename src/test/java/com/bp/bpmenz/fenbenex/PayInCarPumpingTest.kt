package com.bp.bpmenz.fenbenex

import android.content.Intent
import android.view.View
import app.fenbenex.FenbeNexRepository
import app.format.AmountFormat
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.awaitDestination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.nextStarted
import com.bp.bpmenz.fenbenex.PayInCar.Companion.shown
import com.bp.bpmenz.fenbenex.PayInCar.Companion.texts
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.fenbenex.SessionAuthorization
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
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
import org.robolectric.Shadows.shadowOf
import java.util.Timer
import java.util.TimerTask

/** Pumping (polling the session), its end (complete or incomplete), the complete screen and recovery from the start. */
@RunWith(RobolectricTestRunner::class)
class PayInCarPumpingTest {

    @Test
    fun pumpingFollowsTheSessionUntilItCompletes() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        pic.fuel.startFuelling(pic.sessionId())
        val fuelling = payInCar.getString(R.string.pap_fueling_title)
        await("fuelling") { texts(payInCar.window.decorView).contains(fuelling) }
        pic.fuel.completeFuelling(pic.sessionId())
        awaitDestination(payInCar, R.id.pic_complete)
    }

    @Test
    fun cancellingBeforeFuellingEndsTheSession() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        payInCar.findViewById<View>(R.id.pumpButton)!!.performClick()
        dialog<BasicDialog>().binding.positiveButton.performClick()
        await("the cancel") { payInCar.isFinishing }
        assertEquals("cancelled", pic.fuel.status(pic.sessionId()))
    }

    @Test
    fun aSessionEndedWithoutFuelIsIncomplete() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        pic.fuel.endWithoutFuel(pic.sessionId())
        val toIncomplete = nextStarted(payInCar, "the incomplete screen")
        assertEquals(FenbeNexIncompleteActivity::class.java.name, toIncomplete.component!!.className)
        val incomplete = Robolectric.buildActivity(FenbeNexIncompleteActivity::class.java, toIncomplete).setup().get()
        incomplete.findViewById<View>(R.id.relative_button)!!.performClick()
        assertEquals(DashboardActivity::class.java.name, nextStarted(incomplete).component!!.className)
    }

    /** Takes the pumping screen's timer tasks instead of running them, so a test runs them at once. */
    private class HeldTimer : Timer() {
        val delays = mutableListOf<Long>()
        val tasks = ArrayDeque<TimerTask>()
        override fun schedule(task: TimerTask, delay: Long) {
            delays += delay
            tasks += task
        }
    }

    @Test
    fun failedPollsBackOffAndGiveUpAfterTenRetries() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        val timer = HeldTimer()
        shown(payInCar).let { pumping ->
            pumping.javaClass.getDeclaredField("retryTimer").apply { isAccessible = true }.set(pumping, timer)
        }
        pic.fuel.failPolls(pic.sessionId(), "RETRYABLE", 11)
        var incomplete: Intent? = null
        while (incomplete == null) {
            await("a retry or the incomplete screen") {
                incomplete = shadowOf(payInCar).nextStartedActivity
                timer.tasks.isNotEmpty() || incomplete != null
            }
            // A repeated failure within half a second of the last would be dropped as a repeat.
            Thread.sleep(600)
            timer.tasks.removeFirstOrNull()?.run()
        }
        assertEquals(FenbeNexIncompleteActivity::class.java.name, incomplete!!.component!!.className)
        assertEquals((1..10).map { 2000L + 5000L * it }, timer.delays.filter { it != 2000L })
        timer.cancel()
    }

    @Test
    fun completeShowsLitresAndCostAndResolvesTheReviewPrompt() = PayInCar(prepare = { fuel.setReviewDue(userId) }).use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        pic.fuel.completeFuelling(pic.sessionId())
        awaitDestination(payInCar, R.id.pic_complete)

        val review = dialog<BasicDialog>()
        val shown = texts(payInCar.window.decorView)
        assertTrue(shown.toString(), shown.contains(AmountFormat.create(AmountFormat.FormatStyle.VOLUME).format(16f)))
        assertTrue(shown.toString(), shown.contains(AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(4000f)))

        review.binding.positiveButton.performClick()
        val toStore = nextStarted(payInCar, "the store listing")
        assertEquals(Intent.ACTION_VIEW, toStore.action)
        assertEquals("acknowledge", pic.fuel.reviewResolution(pic.userId))

        // The app's buttons share one guard against double taps, lifted half a second after a tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        payInCar.findViewById<View>(R.id.btnViewReceipt)!!.performClick()
        assertEquals(FenbeNexTransactionReceiptActivity::class.java.name, nextStarted(payInCar).component!!.className)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    @Test
    fun anAasfAccumulateShowsTheBalanceOnComplete() = PayInCar(prepare = { fuel.setAasfBalance(userId, 6) }).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picAaChoice)
        await("the earnings") { texts(payInCar.window.decorView).any { it.contains("0.06") } }
        payInCar.findViewById<View>(R.id.primaryButton)!!.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        awaitDestination(payInCar, R.id.picPumping)
        pic.fuel.completeFuelling(pic.sessionId())
        awaitDestination(payInCar, R.id.pic_complete)
        val balance = payInCar.getString(R.string.accumulateFormat, AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(6f))
        await("the balance") { texts(payInCar.window.decorView).contains(balance) }
    }

    /** A session authorised and fuelling, stored as the app stores it, as when the app stops mid-fill. */
    private fun sessionFuellingWhenTheAppStops(pic: PayInCar) = pic.createSession().let { session ->
        val authorised = BackendSession.offMain {
            runBlocking {
                GlobalContext.get().get<FenbeNexRepository>()
                    .authorizeFenbeNex(session.id, SessionAuthorization(passcode = "", productCode = "91", pumpNumber = "2", amountInCents = "4000"))
                    .first().getOrThrow().session
            }
        }
        GlobalContext.get().get<DataManager>().writeFenbeNexSessionResponse(authorised)
        pic.fuel.startFuelling(session.id)
        session to authorised
    }

    @Test
    fun theStartResumesASessionInProgress() = PayInCar().use { pic ->
        val (session, authorised) = sessionFuellingWhenTheAppStops(pic)

        val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
        val toRecovery = nextStarted(gate, "the recovered session")
        assertEquals(FenbeNexMainActivity::class.java.name, toRecovery.component!!.className)
        assertTrue(toRecovery.getBooleanExtra(FenbeNexMainActivity.EXTRA_IS_RECOVERY_SESSION, false))
        val payInCar = Robolectric.buildActivity(FenbeNexMainActivity::class.java, toRecovery).setup().get()
        idle()
        awaitDestination(payInCar, R.id.picPumping)
        pic.fuel.completeFuelling(session.id)
        awaitDestination(payInCar, R.id.pic_complete)
    }

    @Test
    fun aResumedSessionKeepsOnePumpingScreenWhenTheUserComesBack() = PayInCar().use { pic ->
        val (session, authorised) = sessionFuellingWhenTheAppStops(pic)

        // Started as the gate keeper starts a recovered session.
        val controller = Robolectric.buildActivity(FenbeNexMainActivity::class.java,
            FenbeNexMainActivity.createRecoveryIntent(pic.context, pic.user, authorised)).setup()
        idle()
        awaitDestination(controller.get(), R.id.picPumping)
        // The user leaves the app and comes back to it.
        controller.pause().stop().restart().start().resume()
        idle()
        val nav = androidx.navigation.Navigation.findNavController(controller.get(), R.id.navHostFragment)
        assertTrue(nav.previousBackStackEntry?.destination?.id != R.id.picPumping)
    }
}
