package com.bp.bpmenz.fenbenex

import android.os.Looper
import android.view.View
import com.bp.bpmenz.R
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.awaitDestination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.shown
import com.bp.bpmenz.fenbenex.PayInCar.Companion.typePin
import com.bp.bpmenz.payment.SydaRixActivity
import dialogs.BasicDialog
import dialogs.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Authorising the session: with the driver's passcode typed once on the keypad, without one, and the one-minute timeout. */
@RunWith(RobolectricTestRunner::class)
class PayInCarAuthoriseTest {

    private fun withPasscode(pic: PayInCar): Pair<FenbeNexMainActivity, FenbeNexWithPasscodeFragment> {
        val payInCar = pic.open()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picWithPasscode)
        return payInCar to shown(payInCar) as FenbeNexWithPasscodeFragment
    }

    @Test
    fun theDriversPasscodeAuthorises() = PayInCar(prepare = { fuel.setPasscode(userId, "2468") }).use { pic ->
        val (payInCar, passcode) = withPasscode(pic)
        typePin(passcode.requireView(), "2468")
        awaitDestination(payInCar, R.id.picPumping)
        assertEquals("2468", pic.fuel.authorization(pic.sessionId())["passcode"].asString)
    }

    @Test
    fun aWrongPasscodeCanBeRetriedInTheDialog() = PayInCar(prepare = { fuel.setPasscode(userId, "2468") }).use { pic ->
        val (payInCar, passcode) = withPasscode(pic)
        typePin(passcode.requireView(), "1111")
        val retry = dialog<BasicDialog>()
        retry.binding.input.setText("2468")
        retry.binding.positiveButton.performClick()
        awaitDestination(payInCar, R.id.picPumping)
    }

    @Test
    fun aLockedOutPasscodeOffersTheWallet() = PayInCar(prepare = { fuel.setPasscode(userId, "2468") }).use { pic ->
        val (payInCar, passcode) = withPasscode(pic)
        typePin(passcode.requireView(), "1111")
        repeat(2) {
            val retry = dialog<BasicDialog>()
            // A person types slower than the half second in which a repeated answer of the same kind is dropped.
            Thread.sleep(600)
            retry.binding.input.setText("9999")
            retry.binding.positiveButton.performClick()
            await("the answer") { !retry.isShowing }
        }
        val wallet = dialog<BasicDialog>()
        assertEquals(payInCar.getString(R.string.go_to_payment_cards), wallet.binding.positiveButton.text.toString())
        wallet.binding.positiveButton.performClick()
        idle()
        val started = generateSequence { shadowOf(payInCar).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == SydaRixActivity::class.java.name })
        assertNull(pic.fuel.authorization(pic.sessionId()))
    }

    @Test
    fun withoutAPasscodeLetsGoAuthorises() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.toPumping(payInCar)
        assertEquals("", pic.fuel.authorization(pic.sessionId())["passcode"].asString)
    }

    @Test
    fun noAnswerWithinAMinuteEndsTheFlow() = PayInCar(prepare = { fuel.delayAuthorisations(4000) }).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(!payInCar.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog<ErrorDialog>().dismiss()
        idle()
        assertTrue(payInCar.isFinishing)
    }
}
