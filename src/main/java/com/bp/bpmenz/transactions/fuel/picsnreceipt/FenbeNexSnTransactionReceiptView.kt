/*
 * Shows a collapsible receipt section with the transaction's codes, receipt numbers and payment
 * card details. Clicking totalText toggles itemsLayout and swaps the end arrow on totalText.
 * bindTransaction copies fields from a FenbeNexSnTransaction into the labels.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import app.databinding.ReceiptLabelsBinding2 as ReceiptLabelsBinding
import extensions.setCompoundDrawables as setDrawablesRelative
import resources.R

class FenbeNexSnTransactionReceiptView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private val binding =
    ReceiptLabelsBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

  init {
    bindClickListener()
  }

  private fun bindClickListener() {
    binding.totalText.setOnClickListener {
      toggleDetails(this@FenbeNexSnTransactionReceiptView, it)
    }
  }

  /**
   * The state is read from itemsLayout's visibility rather than stored, so the next click acts on
   * whatever showDetails or hideDetails last set. Only the end arrow differs between the branches.
   */
  private fun toggleDetails(receiptView: FenbeNexSnTransactionReceiptView, it: View) {
    if (receiptView.binding.itemsLayout.isVisible) {
      //now we are hiding the view, set closed drawable
      val drawableResId = R.drawable.ic_transaction_receipt
      receiptView.binding.totalText.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_closed)
      receiptView.hideDetails()
    } else {
      //now we are showing the view, set opened drawable
      val drawableResId = R.drawable.ic_transaction_receipt
      receiptView.binding.totalText.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_open)
      receiptView.showDetails()
    }
  }

  fun hideDetails() {
    binding.itemsLayout.visibility = View.GONE
  }

  fun bindTransaction(fenbeNexTransaction: FenbeNexSnTransaction) {
    val paymentMethod = fenbeNexTransaction.paymentMethod

    // Null fields are replaced by an empty string before being passed to the labels.
    binding.labelSix.setText(fenbeNexTransaction.uniqueCode ?: "")
    binding.labelOne.setText(fenbeNexTransaction.bpReceiptNumber ?: "")
    binding.labelFive.setText(fenbeNexTransaction.siteReceiptNumber ?: "")

    // With no payment method, labelThree, labelTwo and labelFour are left unchanged.
    paymentMethod?.let {
      binding.labelThree.setText(paymentMethod.name)
      binding.labelThree.setIcon(it.cardLabelResId)
      binding.labelTwo.setText(paymentMethod.maskedPan)
      // For ZENTADOR cards the transaction result row is hidden instead of filled. Other card
      // types show the result, or an empty string when it is null.
      if (it.cardType == PaymentMethodInterface.CardType.ZENTADOR) {
        binding.labelFour.visibility = View.GONE
      } else {
        binding.labelFour.setText(fenbeNexTransaction.transactionResult ?: "")
      }
    }
  }

  fun showDetails() {
    this.binding.itemsLayout.visibility = View.VISIBLE
  }
}
