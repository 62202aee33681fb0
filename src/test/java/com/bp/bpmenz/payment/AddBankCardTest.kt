package com.bp.bpmenz.payment

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The add menu's bank card: the hosted card page, the card named on the ready screen, the wallet lists it. */
@RunWith(RobolectricTestRunner::class)
class AddBankCardTest {

    @Test
    fun bankCardAddedOnTheHostedPageIsNamedAndListed() {
        BackendSession().use { session ->
            session.backend.payments.allowBankCards(session.userId)
            session.signIn()
            val wallet = openWallet()
            val menu = wallet.get().cardList().headerInclude
            waitUntil("the empty wallet") { wallet.get().cardList().emptyCard.visibility == View.VISIBLE }
            menu.fabPrimary.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            menu.fabTertiary.performClick()

            val (toHosted, hosted) = openNext(wallet, HostedPaymentActivity::class.java)
            val returnUrl = enterCard(toHosted.getStringExtra(HostedPaymentActivity.extraKey())!!, "4111 1111 1111 1111", "09/28")
            val webView = hosted.get().view<WebView>(R.id.webView)
            Screens.loadUrl(webView, returnUrl)
            returnTo(wallet, toHosted, hosted.get())

            // Without a passcode the wallet offers one first; "no" goes on to the ready screen.
            latestDialog(BasicDialog::class.java).binding.negativeButton.performClick()
            val (toReady, ready) = openNext(wallet, PaymentMethodReadyActivity::class.java)
            ready.get().view<EditText>(R.id.etCardNickname).setText("Everyday visa")
            ready.get().view<View>(R.id.confirmButton).performClick()
            returnTo(wallet, toReady, ready.get())

            val card = session.backend.payments.cards(session.userId).single()
            assertEquals("Everyday visa", card["name"].asString)
            assertEquals("4111********1111", card["masked_pan"].asString)
            waitUntil("the wallet to list it") { wallet.get().preferredCard() == "Everyday visa" }
        }
    }

    @Test
    fun aMailLinkOnTheHostedPageLeavesThePageOpen() {
        BackendSession().use { session ->
            session.backend.payments.allowBankCards(session.userId)
            session.signIn()
            val wallet = openWallet()
            val menu = wallet.get().cardList().headerInclude
            menu.fabPrimary.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            menu.fabTertiary.performClick()

            val hosted = openNext(wallet, HostedPaymentActivity::class.java).second.get()
            val webView = hosted.view<WebView>(R.id.webView)
            assertFalse(Screens.loadUrl(webView, "mailto:cards@example.com"))
            assertFalse(hosted.isFinishing)
        }
    }

    /** Posts the card on the hosted page's form, as the user would; returns where the page redirects. */
    private fun enterCard(pageUrl: String, number: String, expiry: String): String =
        (URL(pageUrl).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("card_number=${number.replace(" ", "+")}&expiry=${expiry.replace("/", "%2F")}".toByteArray()) }
            assertEquals(302, responseCode)
            getHeaderField("Location")
        }
}
