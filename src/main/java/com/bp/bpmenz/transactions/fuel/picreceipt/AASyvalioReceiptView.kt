/*
 * Renders the Syvalio part of a fuel transaction receipt inside a LinearLayout that inflates a
 * stats grid into itself. bindTransaction reads the transaction's Syvalio details, sets the
 * caption from the masked card number, clears firstRow and picks a redeem or accumulated layout.
 * Both layouts append LabeledValueView rows to firstRow and write a footer through formatAmount,
 * which turns cent values into dollar strings. Tapping the header shows or hides secondRow and
 * swaps the header's arrow drawable.
 */
package com.bp.bpmenz.transactions.fuel.picreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioRebateItem
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioTransactionDetails
import com.bp.bpmenz.payment.views.CardNumberFormatter
import app.databinding.StatsGridBinding
import extensions.setCompoundDrawables
import kotlin.math.abs
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.StringIds
import fenbenex.receipt.LabeledValueView

/**
 * Collapsible receipt section for a Syvalio transaction; the whole view is hidden when there are
 * no Syvalio details or no rebates.
 */
class AASyvalioReceiptView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding:StatsGridBinding

    init {

        val layoutInflater = context.getSystemService( Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Passing true attaches the inflated grid to this layout, so its views become this view's
        // children. The binding must be assigned before bindHeaderClick, because the click handler
        // reads it.
        this.binding = StatsGridBinding.inflate(layoutInflater,this,true)

        bindHeaderClick()
    }

    fun bindTransaction(transaction: FenbeNexTransaction) {

        val details:SyvalioTransactionDetails? = transaction.syvalioTransactionDetails

        if (details != null)
        {
            // Set visible first, so a view hidden by an earlier bind shows again when the new
            // details have rebates.
            this.visibility = View.VISIBLE

            // A null rebates list counts as zero rebates.
            if ((details.rebates?.size ?: 0) == 0)
            {
                this.visibility = View.GONE
                return
            }

            // card number
            val aaNumber: String? = details.syvalioCard?.maskedPan
            if (aaNumber != null) {
                val formatter = CardNumberFormatter.format(CardNumberFormatter.FormatterType.AA_SYVALIO)
                binding.captionView.text = formatter.format(aaNumber)
            } else {
                // Without a masked pan, the caption is hidden and not given any text.
                binding.captionView.visibility = View.GONE
            }

            binding.firstRow.removeAllViews()

            when {

                // The action is matched against REDEEM's title-case form, ignoring case, so
                // "REDEEM" and "redeem" both match. A null action or any other value falls through
                // to the accumulated layout.
                details.syvalioAction?.equals(SyvalioAction.REDEEM.inTitleCase, true) == true -> {

                    showRedeemReceipt(details)
                }

                else -> {

                    showAccumulatedReceipt(details)
                }
            }
        }
        else
        {
            this.visibility = View.GONE
        }
    }

    // Onclick functionality
    private fun bindHeaderClick() {
        binding.tvHeader.setOnClickListener { onHeaderClick(this, it) }
    }

    private fun onHeaderClick(view: AASyvalioReceiptView, v: View) {
        // The current visibility of secondRow decides the direction. A visible row collapses and
        // gets the collapsed arrow; a hidden one expands and gets the expanded arrow.
        if (view.binding.secondRow.visibility == View.VISIBLE) {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_aa_syvalio, end = DrawableIds.ic_arrow_collapsed)
            view.hideDetails()
        } else {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_aa_syvalio, end = DrawableIds.ic_arrow_expanded)
            view.showDetails()
        }
    }

    /**
     * Changes only secondRow; the header arrow is left as it was.
     */
    fun hideDetails() {
        binding.secondRow.visibility = GONE
    }

    fun showDetails() {
        binding.secondRow.visibility = VISIBLE
    }

    /**
     * The accumulated layout shows cpl rows and hides the title and value views. The footer
     * carries the balance.
     */
    private fun showAccumulatedReceipt(details: SyvalioTransactionDetails) {

        // display rebates
        addRebateRows(details.rebates ?: listOf(), details.isShowRebateColumn)

        // hide title view
        binding.titleView.visibility = View.GONE

        // hide regular value view
        binding.valueView.visibility = View.GONE

        // display total balance
        binding.footerView.text = String.format(resources.getString(StringIds.receipt_aa_foot_accum), formatAmount(details.balance))
    }

    /**
     * Rows are appended to firstRow, which bindTransaction empties first, so binding twice on the
     * same view does not duplicate rebates, divider and total.
     */
    private fun showRedeemReceipt(details: SyvalioTransactionDetails) {

        // display rebates
        addRebateRowsWithAmounts(details.rebates ?: listOf(), details.isShowRebateColumn)

        // display redeem label
        binding.titleView.text = resources.getString(StringIds.receipt_aa_redeem_label)

        // display initial cost
        binding.valueView.text = formatAmount(details.initialCost)

        // display divider

        val lineParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        // The divider is one pixel high and spans the full width, with the same dimension used as
        // top and bottom margin.
        lineParam.setMargins(0, resources.getDimensionPixelSize(DimenIds.receipt_divider_margin), 0, resources.getDimensionPixelSize(DimenIds.receipt_divider_margin))
        val line = View(context)
        line.layoutParams = lineParam
        line.setBackgroundColor(ContextCompat.getColor(line.context, ColorIds.receipt_divider))

        // display total cost

        val total = LabeledValueView(context)
        total.label = total.resources.getString(StringIds.receipt_aa_end_balance)
        total.value = formatAmount(details.totalCost)

        // display savings
        binding.footerView.text = String.format(resources.getString(StringIds.receipt_aa_foot_redeem), formatAmount(details.savings))

        // Added after the rebate rows, so the divider and total sit below them.
        binding.firstRow.addView(line)
        binding.firstRow.addView(total)
    }

    private fun addRebateRows(rebates: List<SyvalioRebateItem>, showRebateColumn: Boolean) {

        for (rebate in rebates) {
            val proRebateView = LabeledValueView(context)
            proRebateView.label = rebate.rebateLabel ?: ""
            // With the column shown, a cpl of 5 reads "5cpl". With it hidden, the value is empty
            // but the label is still shown.
            proRebateView.value = if (showRebateColumn) String.format("%dcpl", rebate.cpl) else ""

            binding.firstRow.addView(proRebateView)
        }
    }

    private fun addRebateRowsWithAmounts(rebates: List<SyvalioRebateItem>, showRebateColumn: Boolean) {

        for (rebate in rebates) {
            val proRebateView = LabeledValueView(context)
            proRebateView.label = rebate.rebateLabel ?: ""
            // valueCent is in cents and goes through formatAmount, so null gives an empty value.
            proRebateView.value = if (showRebateColumn) formatAmount(rebate?.valueCent) else ""

            binding.firstRow.addView(proRebateView)
        }
    }

    // *** private helper functions ***
    private fun formatAmount(amount: Int?): String {

        // A null amount yields "". Formatting uses the default locale, so the decimal separator
        // can differ by device.
        return amount?.let {
            val absAmount = abs(it)
            // The absolute value is used so the sign can be placed before the dollar symbol. For
            // example, -1234 becomes 12.34, and 5 becomes 0.05, shown as "$0.05".
            val dollarAmount = absAmount / 100f

            var sign = ""
            // The sign is taken from the original value, since abs dropped it, so -1234 gives
            // "-$12.34".
            if (it < 0f) {
                sign = "-"
            }

            "$sign${String.format("$%.2f", dollarAmount)}"
        } ?: ""
    }
}
