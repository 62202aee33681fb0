/*
 * Checks the car wash confirm screen and the passcode screen after it, against a backend set up
 * with one product at one site. Each test adds its own payment methods and may set a passcode,
 * both before signIn. The screens are reached through shared helpers: confirmScreen for the site
 * selling washes, payButton for the button naming a card, and nextStarted for the next intent.
 * Dialog titles are read from the latest BasicDialog while it is showing, which is how the
 * wrong-passcode and locked-account answers are told apart.
 */
package com.bp.bpmenz.carwash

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

    /**
     * Each pair is a card name with the products it accepts, spread into addPaymentMethod. With no
     * pairs, the user has no card.
     */
    private fun session(vararg cards: Pair<String, Array<String>>) = BackendSession().also { s ->
        s.backend.carWash.addCarWashProduct(s.backend.addSite("BP Kilbirnie", -41.31, 174.79), "Mini", 1200, 10, 1)
        cards.forEach { (name, products) -> s.backend.carWash.addPaymentMethod(s.userId, name, *products) }
    }

    @Test
    fun theCardThatTakesCarWashesIsChosenAndCharged() {
        // The fuel-only card is listed first, yet the pay button must name Visa, the card that
        // accepts car_wash.
        session("Fuel card" to arrayOf("fuel"), "Visa" to arrayOf("fuel", "car_wash")).use { s ->
            s.signIn()
            val confirm = confirmScreen(siteId(s))
            payButton(confirm, "Visa").performClick()
            assertEquals(PurchaseCarWashVoucherActivity::class.java.name, nextStarted(confirm).component!!.className)
        }
    }

    @Test
    fun withoutACardPayingStartsTheHostedAddCard() {
        session().use { s ->
            s.signIn()
            val confirm = confirmScreen(siteId(s))
            // With no card the pay button names none, and paying opens the hosted add-card page.
            payButton(confirm, null).performClick()
            assertEquals(HostedPaymentActivity::class.java.name, nextStarted(confirm).component!!.className)
            // Reads started-for-result intents until it reaches the hosted payment one, then
            // checks its request code. The sequence ends at null, and first throws if no intent
            // matches.
            assertEquals(74, generateSequence { shadowOf(confirm).nextStartedActivityForResult }
                .first { it.intent.component!!.className == HostedPaymentActivity::class.java.name }.requestCode)
        }
    }

    @Test
    fun aWrongPasscodeShowsItsErrorAndTheRightOneBuysTheWash() {
        session("Visa" to arrayOf("car_wash")).use { s ->
            s.backend.carWash.setPasscode(s.userId, "2468")
            s.signIn()
            // With a passcode set, paying goes on to the passcode screen.
            val passcode = passcodeScreen(s)
            passcode.requireViewById<PasscodeView>(com.bp.bpmenz.R.id.passcode_view).onPinEntered("1111")
            idleUntil("error dialog") { dialogTitle() == "Incorrect passcode" }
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
            repeat(2) { attempt ->
                Thread.sleep(600) // a second dialog within half a second of the first is dropped, as a user can't type that fast
                // Attempts 0 and 1 enter 0000 and 0001. Each is answered with the
                // incorrect-passcode dialog, which is dismissed before the next attempt.
                pin.onPinEntered("000$attempt")
                idleUntil("answer $attempt") { dialogTitle() == "Incorrect passcode" }
                ShadowDialog.getLatestDialog().dismiss()
            }
            Thread.sleep(600)
            // The third wrong entry gives the locked-account dialog instead.
            pin.onPinEntered("0002")
            idleUntil("lock") { dialogTitle() == passcode.getString(res.StringIds.accountLockedTitle) }
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.positiveButton.performClick()
            // The lock dialog's positive button logs the user out, so the intro screen is started
            // from the application.
            val intro = shadowOf(BPMeApplication.instance).nextStartedActivity
            assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        }
    }

    /**
     * Returns null unless the latest dialog is a BasicDialog that is still showing, so a dismissed
     * dialog's title never matches.
     */
    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? BasicDialog)?.takeIf { it.isShowing }?.binding?.titleText?.text?.toString()

    /**
     * Returns the session's one site selling washes; single() fails if the backend has none or
     * several.
     */
    private fun siteId(s: BackendSession) = s.backend.carWash.sitesSelling().single()

    private fun passcodeScreen(s: BackendSession): CarWashPasscodeActivity {
        val confirm = confirmScreen(siteId(s))
        payButton(confirm, "Visa").performClick()
        val toPasscode = nextStarted(confirm)
        // The message carries the started class name, so a failure shows where paying went.
        assertTrue(toPasscode.component!!.className, toPasscode.component!!.className == CarWashPasscodeActivity::class.java.name)
        return open(CarWashPasscodeActivity::class.java, toPasscode)
    }
}
