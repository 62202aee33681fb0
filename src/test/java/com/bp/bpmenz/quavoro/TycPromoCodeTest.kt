/*
 * Tests the thank-you-coffee promo code screen against a BackendSession. A code that fails
 * ChecksumValidator is stopped before any request is sent. One that passes but is unknown is
 * refused by the backend. A registered code, typed in lowercase, is redeemed and opens the
 * redeemed screen showing the backend's title. The second test pins the validator's results on
 * fixed codes.
 */
package com.bp.bpmenz.quavoro

import android.widget.TextView
import app.databinding.PromoCodeBinding
import app.testing.BackendSession
import app.util.checksum.ChecksumValidator
import com.bp.bpmenz.R
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.dialogTexts
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import com.bp.bpmenz.quavoro.redeemed.TYCRedeemedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The thank-you-coffee promo code screen (side menu, or sign-up with a code) and its checksum. */
@RunWith(RobolectricTestRunner::class)
class TycPromoCodeTest {

    @Test
    fun aCodeFailingTheChecksumIsNotSentAndAGoodOneIsRedeemed() {
        BackendSession().use { session ->
            session.backend.promotions.addTycPromoCode("TYCBRWX", "Coffee's on us", "Show this at the counter")
            session.signIn()
            val screen = Robolectric.buildActivity(TYCPromocodeActivity::class.java,
                TYCPromocodeActivity.createIntent(BPMeApplication.instance)).setup().get()
            val form = binding<PromoCodeBinding>(screen)

            form.codeInput.setText("TYCBRW3")
            form.applyButton.performClick()
            waitFor("the checksum prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The prompt appeared and no redemption was recorded, so the bad code never reached
            // the backend.
            assertTrue(session.backend.promotions.redeemedTycCodes.isEmpty())
            ShadowDialog.getLatestDialog().dismiss()

            // This code passes the checksum, as the second test asserts, but it was never added,
            // so the refusal comes from the backend.
            form.codeInput.setText("KGHPXV")
            form.applyButton.performClick()
            waitFor("the stand-in's refusal") { dialogTexts().any { it.contains("can't be redeemed") } }

            // The code was added in capitals and is entered in lowercase, yet the redemption is
            // recorded under the capitalised code.
            form.codeInput.setText("tycbrwx")
            form.applyButton.performClick()
            val redeemed = nextStarted(screen)
            assertEquals(TYCRedeemedActivity::class.java.name, redeemed.component!!.className)
            assertEquals(session.userId, session.backend.promotions.redeemedTycCodes["TYCBRWX"])
            val shown = Robolectric.buildActivity(TYCRedeemedActivity::class.java, redeemed).setup().get()
            assertEquals("Coffee's on us", shown.findViewById<TextView>(R.id.tyc_redeemed_title)!!.text.toString())
        }
    }

    @Test
    fun checksumAcceptsOnlyCodesOfTheAlphabetWhoseSumIsAMultipleOfItsLength() {
        assertTrue(ChecksumValidator.isValid("TYCBRWX"))
        assertTrue(ChecksumValidator.isValid("kghpxv"))
        assertFalse(ChecksumValidator.isValid("TYCBRW3"))
        // These are the same letters as the valid code with two of them swapped, so the check
        // depends on their order and not only on which letters appear.
        assertFalse(ChecksumValidator.isValid("TYCBWRX"))
        assertFalse(ChecksumValidator.isValid("TYCBRW0"))
    }
}
