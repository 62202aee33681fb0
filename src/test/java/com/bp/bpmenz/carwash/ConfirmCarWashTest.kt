package com.bp.bpmenz.carwash

import android.widget.TextView
import app.testing.BackendSession
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.carwash.passcode.CarWashPasscodeActivity
import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherActivity
import com.bp.bpmenz.intro.IntroActivity
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The confirm screen's rules: the card that takes car washes, the hosted add-card flow, the passcode. */
@RunWith(RobolectricTestRunner::class)
class ConfirmCarWashTest {

    private fun session(vararg cards: Pair<String, Array<String>>) = BackendSession().also { s ->
        s.backend.carWash.addCarWashProduct(s.backend.addSite("BP Kilbirnie", -41.31, 174.79), "Mini", 1200, 10, 1)
        cards.forEach { (name, products) -> s.backend.carWash.addPaymentMethod(s.userId, name, *products) }
    }

    @Test
    fun theCardThatTakesCarWashesIsChosenAndCharged() {
        session("Fuel card" to arrayOf("fuel"), "Visa" to arrayOf("fuel", "car_wash")).use { s ->
            s.signIn()
            val confirm = confirmScreen(siteId(s))
            val pay = payButton(confirm)
            idleUntil("chosen card") { views(confirm.window.decorView, TextView::class.java).any { it.text == "Visa" } }
            pay.performClick()
            assertEquals(PurchaseCarWashVoucherActivity::class.java.name, nextStarted(confirm).component!!.className)
        }
    }

    @Test
    fun withoutACarWashCardPayingStartsTheHostedAddCard() {
        session("Fuel card" to arrayOf("fuel")).use { s ->
            s.signIn()
            val confirm = confirmScreen(siteId(s))
            payButton(confirm).performClick()
            idleUntil("hosted add-card") { shadowOf(confirm).peekNextStartedActivityForResult() != null }
            val hosted = shadowOf(confirm).nextStartedActivityForResult
            assertEquals(HostedPaymentActivity::class.java.name, hosted.intent.component!!.className)
            assertEquals(74, hosted.requestCode)
        }
    }

    @Test
    fun aWrongPasscodeShowsItsErrorAndTheRightOneBuysTheWash() {
        session("Visa" to arrayOf("car_wash")).use { s ->
            s.backend.carWash.setPasscode(s.userId, "2468")
            s.signIn()
            val passcode = passcodeScreen(s)
            passcode.requireViewById<PasscodeView>(com.bp.bpmenz.R.id.passcode_view).onPinEntered("1111")
            idleUntil("error dialog") { ShadowDialog.getLatestDialog() is BasicDialog }
            assertEquals("Incorrect passcode", (ShadowDialog.getLatestDialog() as BasicDialog).binding.titleText.text.toString())
            passcode.requireViewById<PasscodeView>(com.bp.bpmenz.R.id.passcode_view).onPinEntered("2468")
            assertEquals(PurchaseCarWashVoucherActivity::class.java.name, nextStarted(passcode).component!!.className)
        }
    }

    @Test
    fun aLockedAccountIsLoggedOut() {
        session("Visa" to arrayOf("car_wash")).use { s ->
            s.backend.carWash.setPasscode(s.userId, "2468")
            s.signIn()
            val passcode = passcodeScreen(s)
            val pin = passcode.requireViewById<PasscodeView>(com.bp.bpmenz.R.id.passcode_view)
            repeat(3) { attempt ->
                pin.onPinEntered("000$attempt")
                idleUntil("answer $attempt") { (ShadowDialog.getLatestDialog() as? BasicDialog)?.let { it.isShowing } == true }
                if (attempt < 2) ShadowDialog.getLatestDialog().dismiss()
            }
            val locked = ShadowDialog.getLatestDialog() as BasicDialog
            assertEquals("Account locked", locked.binding.titleText.text.toString())
            locked.binding.positiveButton.performClick()
            val intro = shadowOf(BPMeApplication.instance).nextStartedActivity
            assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        }
    }

    private fun siteId(s: BackendSession) = s.backend.carWash.sitesSelling().single()

    private fun passcodeScreen(s: BackendSession): CarWashPasscodeActivity {
        val confirm = confirmScreen(siteId(s))
        payButton(confirm).performClick()
        val toPasscode = nextStarted(confirm)
        assertTrue(toPasscode.component!!.className, toPasscode.component!!.className == CarWashPasscodeActivity::class.java.name)
        return open(CarWashPasscodeActivity::class.java, toPasscode)
    }
}
