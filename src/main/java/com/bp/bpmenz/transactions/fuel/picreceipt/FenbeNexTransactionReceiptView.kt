/*
 * Fills the collapsible payment section of a receipt from a transaction. The three receipt codes
 * are always written, with "" for null, which ReceiptLabelView treats as hidden. The card name,
 * icon, masked PAN and result rows are written only when a payment method exists. For ZENTADOR
 * cards the result row is hidden. Clicking the header toggles mContainer and swaps the header
 * arrow, keeping the payment start icon.
 */
package com.bp.bpmenz.transactions.fuel.picreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import app.databinding.PicReceiptBinding
import extensions.setCompoundDrawables
import app.res.DrawableIds

class FenbeNexTransactionReceiptView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding:PicReceiptBinding

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = PicReceiptBinding.inflate(layoutInflater,this,true)
        bindHeaderClick()
    }

    fun bindTransaction(transaction: FenbeNexTransaction) {

        val card = transaction.paymentMethod

        binding.receiptLabel6.setText(transaction.uniqueCode ?: "")
        binding.receiptLabel1.setText(transaction.bpReceiptNumber ?: "")
        binding.receiptLabel5.setText(transaction.siteReceiptNumber ?: "")

        // Without a payment method, the card and result rows are not touched here and keep
        // whatever state they already had.
        if (card != null) {

            /**
             *  common fields
             */
            binding.receiptLabel3.apply {
                setText(card.name)
                setIcon(card.cardLabelResId)
            }

            binding.receiptLabel2.apply {
                setText(card.maskedPan)
            }

            when {

                // ZENTADOR cards hide receiptLabel4. Every other card type shows transactionResult
                // there, or "" when it is null, which hides that text.
                card.cardType  ==  PaymentMethodInterface.CardType.ZENTADOR -> {

                    binding.receiptLabel4.visibility = View.GONE

                }

                else -> {
                    binding.receiptLabel4.setText(transaction.transactionResult ?: "")
                }
            }
        }
    }

    // Onclick functionality
    private fun bindHeaderClick() {
        binding.tvHeader.setOnClickListener { onHeaderClick(this, it) }
    }

    private fun onHeaderClick(view: FenbeNexTransactionReceiptView, v: View) {
        // Expanded or collapsed is judged from mContainer's current visibility, not from a stored
        // flag.
        if (view.binding.mContainer.visibility == View.VISIBLE) {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_payment, end = DrawableIds.ic_arrow_collapsed)
            view.hideDetails()
        } else {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_payment, end = DrawableIds.ic_arrow_expanded)
            view.showDetails()
        }
    }

    fun hideDetails() {
        binding.mContainer.visibility = GONE
    }

    fun showDetails() {
        binding.mContainer.visibility = VISIBLE
    }
}
