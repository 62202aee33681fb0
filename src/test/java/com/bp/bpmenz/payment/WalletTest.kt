package com.bp.bpmenz.payment

import android.os.Looper
import android.view.View
import android.widget.ListView
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.account.PasscodeEntryActivity
import com.bp.bpmenz.account.PasscodeEntryMode
import com.bp.bpmenz.account.PasscodeEntryResult
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet as the side menu opens it: its cards, a new preferred card (not one that is not authorised), delete by swipe, a passcode added. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Test
    fun walletShowsTheCardsMakesAnotherPreferredAndDeletesOneBySwipe() {
        BackendSession().use { session ->
            val payments = session.backend.payments
            val visa = payments.addCard(session.userId, "visa", "4111********1111", "09/28", "provisioned")
            val master = payments.addCard(session.userId, "mastercard", "5555********4444", "09/28", "provisioned")
            val fuelCard = payments.addCard(session.userId, "zentador", "7077********1233", "11/29", "provisioned")
            payments.setAuthorized(session.userId, fuelCard, false)
            session.signIn()

            val wallet = openWallet().get()
            val others = wallet.cardList().listView
            waitUntil("the cards") { others.adapter?.count == 2 }
            assertEquals("visa 1111", wallet.preferredCard())

            // Change: the sheet lists every card; the fuel card, not authorised, stays where it is; the second becomes the preferred one.
            for (row in listOf(2, 1)) {
                wallet.cardList().changeBtn.performClick()
                val sheet = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listView)!!
                sheet.adapter.getView(row, null, sheet).findViewById<View>(R.id.layoutStart)!!.performClick()
            }
            waitUntil("the backend to prefer the mastercard") { payments.cards(session.userId).map { it["id"].asString } == listOf(master, visa, fuelCard) }
            waitUntil("the wallet to show it first") { wallet.preferredCard() == "mastercard 4444" }

            // Swiping a card open shows its delete button; removing it deletes the card.
            others.adapter.getView(0, null, others).findViewById<View>(R.id.layoutEnd)!!.performClick()
            latestDialog(BasicDialog::class.java).binding.negativeButton.performClick()
            waitUntil("the backend to delete the visa") { payments.cards(session.userId).none { it["id"].asString == visa } }
            waitUntil("the wallet to drop it") { others.adapter.count == 1 }
        }
    }

    @Test
    fun addPasscodeOpensThePasscodeScreenInItsAddModeAndSavesThePasscodeItReturns() {
        BackendSession().use { session ->
            session.signIn()
            val wallet = openWallet().get()
            val add = wallet.cardList().add
            waitUntil("the offer to add a passcode") { add.text == wallet.getString(R.string.add_passcode) }
            add.performClick()

            val launch = shadowOf(wallet).nextStartedActivityForResult
            assertEquals(PasscodeEntryActivity::class.java.name, launch.intent.component!!.className)
            assertEquals(PasscodeEntryMode.AddPasscodeMode.viewMode,
                (launch.intent.getSerializableExtra("_EXTRA_PASSCODE_ENTRY_MODE") as PasscodeEntryMode<*>).viewMode)
            // The passcode screen (the account part's) answers with the passcode the user chose.
            shadowOf(wallet).receiveResult(launch.intent, PasscodeEntryResult.AddPasscodeResult.RESULT_ID,
                PasscodeEntryResult.AddPasscodeResult.toIntent("1357"))
            waitUntil("the backend to hold it") { session.backend.account.passcode(session.userId) == "1357" }
            waitUntil("the offer to manage it") { add.text == wallet.getString(R.string.manage_passcode) }
        }
    }

    @Test
    fun theProgressBarGoesOnceTheCardsHaveLoaded() {
        BackendSession().use { session ->
            session.signIn()
            val empty = openWallet()
            waitUntil("the empty wallet to load") { empty.get().cardList().paymentPb.visibility == View.GONE }
            empty.pause().stop().destroy()

            session.backend.payments.addCard(session.userId, "visa", "4111********1111", "09/28", "provisioned")
            val wallet = openWallet().get()
            waitUntil("the card") { wallet.preferredCard() == "visa 1111" }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, wallet.cardList().paymentPb.visibility)
        }
    }
}
