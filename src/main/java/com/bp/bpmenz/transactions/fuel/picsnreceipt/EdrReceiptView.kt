/*
 * Shows a receipt section that lists the cost before and after rebates, one row per rebate and an
 * EDR message. Tapping the title shows or hides the details container and swaps the title's end
 * arrow drawable. bindTransaction can be called again on the same view, because the rebate rows it
 * added last time are tracked and removed before new ones are built.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import app.databinding.RebateLineItemsBinding
import extensions.setCompoundDrawables as setDrawablesRelative
import kotlin.math.abs
import resources.R

class EdrReceiptView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private val binding =
    RebateLineItemsBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

  /**
   * Holds only the rows made in bindTransaction, so a rebind removes those rows and leaves the
   * views from the layout in place.
   */
  private val rebateItemViews = mutableListOf<View>()

  init {
    bindClickListener()
  }

  /**
   * Puts the sign before the dollar symbol, so -250 becomes "-$2.50" and 250 becomes "$2.50". Null
   * becomes an empty string.
   */
  private fun formatSignedAmount(cents: Int?): String {
    if (cents == null) return ""
    val sign = if (cents < 0) "-" else ""
    val absCents = abs(cents)

    return "$sign" + String.format("\$%.2f", absCents / 100f)
  }

  private fun formatAmount(amount: Float): String {
    return String.format("\$%.2f", amount)
  }

  private fun bindClickListener() {
    binding.titleView.setOnClickListener {
      toggleDetails(this@EdrReceiptView, it)
    }
  }

  private fun toggleDetails(receiptView: EdrReceiptView, it: View) {
    // The details container's current visibility is the only toggle state, so the first tap
    // depends on how the layout starts it.
    if (receiptView.binding.firstContainer.isVisible) {
      //now we are hiding the view, set closed drawable
      val drawableResId = R.drawable.ic_edr_receipt
      receiptView.binding.titleView.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_closed)
      receiptView.hideDetails()
    } else {
      //now we are showing the view, set opened drawable
      val drawableResId = R.drawable.ic_edr_receipt
      receiptView.binding.titleView.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_open)
      receiptView.showDetails()
    }
  }

  fun hideDetails() {
    binding.firstContainer.visibility = View.GONE
  }

  fun bindTransaction(fenbeNexTransaction: FenbeNexSnTransaction) {
    val rebates = fenbeNexTransaction.rebates

    // The view is hidden unless there are rebates and an EDR message
    rebates?.let {
      visibility = View.VISIBLE

      binding.firstRebateItem.label = context.getString(R.string.receipt_cost_before_label)
      binding.firstRebateItem.value = formatAmount(fenbeNexTransaction.initialCostDollars)

      binding.secondRebateItem.label = context.getString(R.string.receipt_cost_after_label)
      binding.secondRebateItem.value = formatAmount(fenbeNexTransaction.fuelCostDollars)

      // Add a SnRebateLineItem for each rebate
      rebateItemViews.forEach { binding.secondContainer.removeView(it) }
      // Clearing after removal stops the next rebind from removing rows that are already detached.
      rebateItemViews.clear()
      rebates.forEach { rebate ->
        val rebateItemView = SnRebateLineItem(context)
        rebateItemView.label = rebate.rebateLabel ?: ""
        rebateItemView.value = formatSignedAmount(rebate.valueCent)
        binding.secondContainer.addView(rebateItemView)
        rebateItemViews.add(rebateItemView)
      }

      // A null message leaves totalView with whatever text it had before.
      fenbeNexTransaction.edrMessage?.let { edrMessage ->
        binding.totalView.text = edrMessage
      }
    } ?: run {
      // Runs only when rebates is null. An empty list still shows the section with the two cost
      // rows.
      visibility = View.GONE
    }
  }

  fun showDetails() {
    this.binding.firstContainer.visibility = View.VISIBLE
  }
}
