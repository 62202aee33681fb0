package com.bp.bpmenz.payment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.databinding.ZentadorScreenBinding
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import com.bp.bpmenz.payment.zentador.ZentaDorActivity
import dialogs.BasicDialog
import dialogs.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The add menu's fuel card: card and mobile, the SMS code (a wrong one shows its error), a new passcode, the ready screen. */
@RunWith(RobolectricTestRunner::class)
class AddFuelCardTest {

    @Test
    fun fuelCardIsAddedAfterTheSmsCodeAndANewPasscode() {
        BackendSession().use { session ->
            System.setProperty("bpme.radiumUrl", session.backend.baseUrl())
            val payments = session.backend.payments
            session.signIn()
            val wallet = openWallet()
            waitUntil("the empty wallet") { wallet.get().cardList().emptyCard.visibility == View.VISIBLE }
            // Without bank cards the add button goes straight to the fuel card.
            wallet.get().cardList().headerInclude.fabPrimary.performClick()

            val (toFuelCard, fuelCard) = openNext(wallet, ZentaDorActivity::class.java)
            val screen = ZentadorScreenBinding.bind(fuelCard.get().contentView())
            fun enterCard(): String {
                val before = payments.smsCode(session.userId)
                fuelCard.get().view<EditText>(R.id.etZentador).setText("7077000000001233")
                fuelCard.get().view<EditText>(R.id.etPhone).setText("0211234567")
                fuelCard.get().view<View>(R.id.paymentSubmitButton).performClick()
                waitUntil("an SMS code") { payments.smsCode(session.userId).let { it != null && it != before } }
                return payments.smsCode(session.userId)
            }

            screen.phoneAuthorisationView.onPinComplete(if (enterCard() == "000000") "111111" else "000000")
            val error = latestDialog(ErrorDialog::class.java)
            assertTrue(texts(error.window!!.decorView).contains("The code you entered is incorrect"))
            error.dismiss()
            waitUntil("the card entry again") { screen.addZentadorView.visibility == View.VISIBLE }

            screen.phoneAuthorisationView.onPinComplete(enterCard())
            waitUntil("the passcode step") { screen.passcodeView.visibility == View.VISIBLE }
            screen.passcodeView.onPinEntered("1357")
            screen.passcodeView.onPinEntered("1357")
            latestDialog(BasicDialog::class.java).binding.positiveButton.performClick()

            val (toReady, ready) = openNext(fuelCard, PaymentMethodReadyActivity::class.java)
            ready.get().view<View>(R.id.confirmButton).performClick()
            returnTo(fuelCard, toReady, ready.get())
            returnTo(wallet, toFuelCard, fuelCard.get())

            val card = payments.cards(session.userId).single()
            assertEquals("zentador", card["card_type"].asString)
            assertEquals("7077********1233", card["masked_pan"].asString)
            assertEquals("1357", session.backend.account.passcode(session.userId))
            waitUntil("the wallet to list it") { wallet.get().preferredCard() == card["name"].asString }
        }
    }

    @Test
    fun aFuelCardNumberWithAGoodCheckDigitIsReadyToSubmit() {
        BackendSession().use { session ->
            session.signIn()
            val wallet = openWallet()
            waitUntil("the empty wallet") { wallet.get().cardList().emptyCard.visibility == View.VISIBLE }
            wallet.get().cardList().headerInclude.fabPrimary.performClick()

            val (_, fuelCard) = openNext(wallet, ZentaDorActivity::class.java)
            fuelCard.get().view<EditText>(R.id.etZentador).setText("7077000000005671")
            fuelCard.get().view<EditText>(R.id.etPhone).setText("0211234567")
            val submit = fuelCard.get().view<TextView>(R.id.paymentSubmitButton)
            assertEquals(fuelCard.get().getString(R.string.zentadorReady), submit.text.toString())
            assertTrue(submit.isEnabled)
        }
    }
}
