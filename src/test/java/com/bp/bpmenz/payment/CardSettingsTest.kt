package com.bp.bpmenz.payment

import android.os.Looper
import android.view.View
import app.databinding.PaymentScreenBinding
import app.loading.LoadingDialog
import app.testing.BackendSession
import com.bp.bpmenz.app.data.AppPreferences
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A card's settings, from the wallet and from a fuel receipt, and the unsaved-changes check. */
@RunWith(RobolectricTestRunner::class)
class CardSettingsTest {

    @Test
    fun settingsFromTheWalletSaveTheEditsAndResendTheAuthorityEmail() {
        BackendSession().use { session ->
            val payments = session.backend.payments
            val card = payments.addCard(session.userId, "zentador", "7077********1233", "11/29", "awaiting_approval")
            payments.addFuelProduct("Diesel", "diesel")
            payments.addFuelProduct("Premium 95", "premium_95")
            session.signIn()
            val wallet = openWallet().get()
            waitUntil("the card") { wallet.preferredCard() == "zentador 1233" }

            wallet.cardList().footerInclude.layoutStart.performClick()
            waitUntil("the card's settings") { wallet.shownScreen() is PaymentMethodSettingsFragment }
            val screen = bindingOf<PaymentScreenBinding>(wallet.shownScreen())
            waitUntil("the fuel products") { screen.filters.findViewWithTag<View>("premium_95") != null }
            screen.etCardNickname.setText("Work truck")
            screen.actionRow.toggle.isChecked = true
            screen.actionRow.editText.setText("fleet@example.com")
            screen.filters.findViewWithTag<View>("premium_95").performClick()
            screen.header.toggle.isChecked = true
            screen.submitButton.performClick()

            waitUntil("the backend to save them") { payments.cards(session.userId)[0]["name"].asString == "Work truck" }
            val saved = payments.cards(session.userId)[0]
            assertTrue(saved["auto_send_receipt"].asBoolean)
            assertEquals("fleet@example.com", saved["auto_send_receipt_email"].asString)
            assertEquals("premium_95", saved["fuel_type"].asString)
            assertFalse(saved["skip_odometer"].asBoolean)

            screen.leftPanel.performClick()
            waitUntil("the authority email") { payments.authorityEmails(card) == 1 }
            latestDialog(BasicDialog::class.java)
            waitUntil("the loading dialog to close") { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }
        }
    }

    @Test
    fun settingsFromTheWalletShowTheCardsNameAsTheTitle() {
        BackendSession().use { session ->
            session.backend.payments.addCard(session.userId, "zentador", "7077********1233", "11/29", "provisioned")
            session.signIn()
            val wallet = openWallet().get()
            waitUntil("the card") { wallet.preferredCard() == "zentador 1233" }

            wallet.cardList().footerInclude.layoutStart.performClick()
            waitUntil("the card's settings") { wallet.shownScreen() is PaymentMethodSettingsFragment }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("zentador 1233", wallet.getActionBarView().binding.title.text.toString())

            // The odometer header's title folds its subtitle away and back; the title stays to be tapped.
            val header = bindingOf<PaymentScreenBinding>(wallet.shownScreen()).header
            header.titleText.performClick()
            assertEquals(View.VISIBLE, header.titleText.visibility)
            assertEquals(View.GONE, header.subtitleText.visibility)
            header.titleText.performClick()
            assertEquals(View.VISIBLE, header.subtitleText.visibility)
        }
    }

    @Test
    fun settingsFromAFuelReceiptDeleteTheCardAndAnswer1001() {
        BackendSession().use { session ->
            val card = session.backend.payments.addCard(session.userId, "zentador", "7077********1233", "11/29", "provisioned")
            session.signIn()
            val settings = openFromReceipt(card)

            settings.getActionBarView().binding.header.performClick()
            latestDialog(BasicDialog::class.java).binding.negativeButton.performClick()
            waitUntil("the settings to close") { settings.isFinishing }
            assertTrue(session.backend.payments.cards(session.userId).isEmpty())
            assertEquals(1001, shadowOf(settings).resultCode)
        }
    }

    @Test
    fun backWithUnsavedChangesAsksBeforeLeaving() {
        BackendSession().use { session ->
            val card = session.backend.payments.addCard(session.userId, "zentador", "7077********1233", "11/29", "provisioned")
            session.signIn()
            val settings = openFromReceipt(card)
            val screen = bindingOf<PaymentScreenBinding>(settings.supportFragmentManager.fragments.single()
                .childFragmentManager.fragments.single())

            screen.etCardNickname.setText("Work truck")
            shadowOf(Looper.getMainLooper()).idle()
            settings.onBackPressed()
            latestDialog(BasicDialog::class.java).binding.negativeButton.performClick()
            assertFalse(settings.isFinishing)

            screen.etCardNickname.setText("zentador 1233")
            shadowOf(Looper.getMainLooper()).idle()
            settings.onBackPressed()
            waitUntil("the settings to close without asking") { settings.isFinishing }
        }
    }

    /** Opens a card's settings as a fuel receipt does. */
    private fun openFromReceipt(card: String): PaymentMethodSettingsWrapperActivity {
        val user = GlobalContext.get().get<AppPreferences>().getUser()
        val settings = Robolectric.buildActivity(
            PaymentMethodSettingsWrapperActivity::class.java,
            PaymentMethodSettingsWrapperActivity.createIntent(RuntimeEnvironment.getApplication(), user, card)
        ).setup().get()
        waitUntil("the card") { settings.getActionBarView().getTitle().endsWith("zentador 1233") }
        return settings
    }
}
