/*
 * Shows a collapsible fuel receipt section with the total cost, a summary, the fuel product with
 * its icon, the pump number and one extra row whose meaning depends on the card. Clicking
 * totalText hides or shows headerRow and swaps the end arrow. bindTransaction fills the labels
 * from the transaction's fuel details, then starts an asynchronous Glide load whose result becomes
 * the product label's icon.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bumptech.glide.request.RequestOptions
import app.databinding.LabelGridBinding
import app.common.lazy as mutableLazy
import extensions.setCompoundDrawables as setDrawablesRelative
import app.format.AmountFormat
import imageloading.loadInto
import imageloading.requestManagerFor
import resources.R

class SnFuelReceiptView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private val binding =
    LabelGridBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

  /**
   * This italic font from resources is applied only to the odometer row when no reading is
   * available.
   */
  private var italicTypeface: Typeface? by mutableLazy {
    ResourcesCompat.getFont(context, R.font.receipt_italic)
  }

  init {
    bindClickListener()
  }

  private fun bindClickListener() {
    binding.totalText.setOnClickListener {
      toggleDetails(this@SnFuelReceiptView, it)
    }
  }

  private fun toggleDetails(receiptView: SnFuelReceiptView, it: View) {
    if (receiptView.binding.headerRow.isVisible) {
      //now we are hiding the view, set closed drawable
      val drawableResId = R.drawable.ic_fuel_receipt
      receiptView.binding.totalText.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_closed)
      receiptView.hideDetails()
    } else {
      //now we are showing the view, set opened drawable
      val drawableResId = R.drawable.ic_fuel_receipt
      receiptView.binding.totalText.setDrawablesRelative(drawableResId, end = R.drawable.ic_section_open)
      receiptView.showDetails()
    }
  }

  fun hideDetails() {
    binding.headerRow.visibility = View.GONE
  }

  fun bindTransaction(fenbeNexTransaction: FenbeNexSnTransaction) {
    val snFuelDetails = fenbeNexTransaction.fuelTransactionDetails

    // totalCost is in cents and is divided by 100 before CASH formatting, so 5432 is passed as
    // 54.32.
    binding.labelA.setText(AmountFormat.create(AmountFormat.FormatStyle.CASH).format(snFuelDetails.totalCost / 100f))
    binding.labelD.setText(snFuelDetails.formatSummary())

    val product = snFuelDetails.fuelProduct

    binding.labelE.setText(product?.name)
    binding.labelC.setText(fenbeNexTransaction.pumpNumber.toString())

    // Cost labels need to handle fuel card scenario
    val paymentMethod = fenbeNexTransaction.paymentMethod
    // ZENTADOR cards repurpose labelB as an odometer row. A null payment method or any other card
    // type takes the GST path.
    if (paymentMethod != null && paymentMethod.cardType == PaymentMethodInterface.CardType.ZENTADOR) {
      binding.labelB.setLabel(context.getString(R.string.receipt_odometer_label))
      val odometerKm = snFuelDetails.odometer
      if (odometerKm != null) {
        binding.labelB.setText(odometerKm.toString())
      } else {
        binding.labelB.setText(context.getString(R.string.receipt_odometer_missing))
        binding.labelB.setTypeface(italicTypeface)
      }
    } else {
      val gstNumber = fenbeNexTransaction.gstNumber
      if (!gstNumber.isNullOrEmpty()) {
        // A null GST amount falls back to 0. Unlike totalCost, the cents are not divided here but
        // handed to the CENTS format as a Float, so 150 is passed as 150.0.
        val costInCents = snFuelDetails.gstAmount ?: 0
        val gstAmt = costInCents.toFloat()
        binding.labelB.setText(AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(gstAmt))
      } else {
        // With no GST number, the extra row is hidden altogether.
        binding.labelB.setVisibility(View.GONE)
      }
    }

    // This dimension, in pixels, becomes the requested image size through override.
    val circleRadius = context.resources.getDimensionPixelSize(R.dimen.receipt_product_icon_size)

    // Every step is null-safe, so when requestManagerFor returns null nothing is loaded and labelE
    // keeps its current icon.
    requestManagerFor(this)
      ?.load(product?.iconUrl)
      ?.placeholder(R.drawable.ic_fuel_placeholder)
      ?.apply(RequestOptions().override(circleRadius))
      ?.loadInto(
        onReady = { drawable -> binding.labelE.setIcon(drawable) })
  }

  fun showDetails() {
    this.binding.headerRow.visibility = View.VISIBLE
  }
}
