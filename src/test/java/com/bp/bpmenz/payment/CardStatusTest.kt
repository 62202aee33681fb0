/*
 * Checks how each card's status is shown in two places: the payment-method choice sheet and the
 * wallet's list adapter. The `card` helper builds each `PaymentMethod` from a small JSON object
 * through Gson, so a card carries only the fields these views read. Each test hands its cards to
 * the real component, reads the rendered rows back through data binding or view ids, and compares
 * their texts, enabled state or visibility.
 */
package com.bp.bpmenz.payment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.databinding.IconTextBinding
import app.databinding.ScrollableDetailsBinding
import app.payment.sheet.PaymentMethodSelectionSheet
import com.bp.bpmenz.R
import com.bp.bpmenz.models.account.PaymentMethod
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The status each card shows: approved, awaiting approval, not approved, fuel only. */
@RunWith(RobolectricTestRunner::class)
class CardStatusTest {

    /**
     * The views are inflated through a wrapper themed with AppTheme, so the theme attributes they
     * read resolve against that theme and not the bare application's.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * The id doubles as the name so rows can be told apart. The JSON "type" is "zentador" only for
     * the zentador card type and "open_loop" otherwise, so card("bank", "visa", ...) gets type
     * "open_loop".
     */
    private fun card(id: String, type: String, status: String) = Gson().fromJson(
        """{"id":"$id","name":"$id","card_type":"$type","type":"${if (type == "zentador") "zentador" else "open_loop"}",
           "masked_pan":"4111********1111","status":"$status"}""", PaymentMethod::class.java)

    @Test
    fun choiceSheetOffersApprovedCardsAndShowsWhyTheOthersAreNot() {
        // The second list passed to `setPaymentMethods` names three of the four ids. "fuelOnly" is
        // a provisioned zentador card left out of that list, and its row is expected blank and
        // disabled.
        val approved = card("approved", "visa", "provisioned")
        val cards = listOf(approved, card("awaiting", "zentador", "awaiting_reapproval"),
            card("declined", "zentador", "suspended"), card("fuelOnly", "zentador", "provisioned"))
        var chosen: PaymentMethod? = null
        val sheet = PaymentMethodSelectionSheet(context)
            .setPaymentMethods(cards, listOf("approved", "awaiting", "declined"))
            .setOnSelectionListener { chosen = it }
        // The sheet's content is the first child of the material bottom-sheet frame, bound as
        // `ScrollableDetailsBinding`. Each child of its `buttonLayout` is one `IconTextBinding`
        // row, and the assertions below expect them in card order.
        val rows = DataBindingUtil.getBinding<ScrollableDetailsBinding>(
            sheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0))!!
            .buttonLayout.let { list -> (0 until list.childCount).map { DataBindingUtil.getBinding<IconTextBinding>(list.getChildAt(it))!! } }

        // "awaiting_reapproval" shows the awaiting-approval text and "suspended" shows
        // not-approved. The provisioned rows show an empty value.
        assertEquals(listOf("", context.getString(R.string.awaitingApproval), context.getString(R.string.notApproved), ""),
            rows.map { it.valueTextView.text.toString() })
        // Only the provisioned card in the offered list can be chosen.
        assertEquals(listOf(true, false, false, false), rows.map { it.root.isEnabled })
        // Clicking the one enabled row passes that same `PaymentMethod` to the selection listener.
        rows[0].root.performClick()
        assertEquals(approved, chosen)
    }

    @Test
    fun walletRowsShowTheFuelCardStatus() {
        // There are two zentador cards with pending or refused statuses, one provisioned zentador
        // card, and a visa card that is also "awaiting_approval". This lets the test show that
        // only fuel cards get a status subtitle.
        val cards = listOf(card("awaiting", "zentador", "awaiting_approval"), card("declined", "zentador", "not_approved"),
            card("approved", "zentador", "provisioned"), card("bank", "visa", "awaiting_approval"))
        val adapter = PaymentMethodsListAdapter(context, cards, true, { }, null)
        // A null convertView makes the adapter inflate a fresh row for each position, so no row
        // reuses another's subtitle.
        val subtitles = cards.indices.map { adapter.getView(it, null, FrameLayout(context)).findViewById<TextView>(R.id.subtitleView)!! }

        assertEquals(context.getString(R.string.cardAwaitingApproval), subtitles[0].text.toString())
        assertEquals(context.getString(R.string.cardNotApproved), subtitles[1].text.toString())
        assertTrue(subtitles[0].visibility == View.VISIBLE && subtitles[1].visibility == View.VISIBLE)
        // The provisioned fuel card and the visa card both hide the subtitle, even though the
        // visa's status is awaiting approval.
        assertFalse(subtitles[2].visibility == View.VISIBLE || subtitles[3].visibility == View.VISIBLE)
    }
}
