/*
 * Fills the fuel section of a receipt: the total, summary, product name and icon, and pump number.
 * labelTwo changes meaning with the transaction. It shows the odometer for ZENTADOR cards, the GST
 * amount when a GST number is present, and is hidden otherwise. The product icon is requested
 * through ImageLoader, and the drawable it delivers is set on labelFive. Clicking the header
 * toggles layoutContainer and swaps the end arrow next to the fuel icon.
 */
package com.bp.bpmenz.transactions.fuel.picreceipt

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bumptech.glide.request.RequestOptions
import app.databinding.ReceiptLabelsBinding
import app.common.lazy as mutableLazy
import extensions.setCompoundDrawables
import app.format.AmountFormat
import images.ImageLoader
import app.res.DimenIds
import app.res.DrawableIds
import res.FontIds
import app.res.StringIds

class FuelReceiptView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The italic receipt font loader is handed to the imported lazy delegate. The font is read
     * only in the odometer-not-provided branch.
     */
    private var italicTypeface:Typeface? by mutableLazy { ResourcesCompat.getFont(context, FontIds.receipt_italic) }

    private val binding:ReceiptLabelsBinding

    init {

        val layoutInflater = context.getSystemService( Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        this.binding = ReceiptLabelsBinding.inflate(layoutInflater,this,true)

        bindHeaderClick()
    }

    fun bindTransaction(transaction: FenbeNexTransaction) {

        val fuelDetails = transaction.fuelTransactionDetails

        if (fuelDetails != null) {
            // amount (cents -> dollars)
            val total: Float = fuelDetails.totalCost / 100f
            // totalCost is in cents and is divided by 100f before cash formatting, so 4550 becomes
            // 45.5.
            binding.labelOne.setText(AmountFormat.factory(AmountFormat.FormatStyle.CASH).format(total))
        }

        // When fuelDetails is null these pass null, and ReceiptLabelView then hides the text line.
        binding.labelFour.setText(fuelDetails?.getFormattedSummary())
        binding.labelFive.setText(fuelDetails?.fuelProduct?.name)

        // pump number
        binding.labelThree.setText(transaction.pumpNumber.toString())

        // Branch order matters. A ZENTADOR transaction that also has a GST number shows the
        // odometer, not the GST.
        when {

            //fuel card

            transaction.paymentMethod?.cardType == PaymentMethodInterface.CardType.ZENTADOR -> {

                binding.labelTwo.setLabel(context.getString(StringIds.receipt_odometer_label))

                // The odometer is converted with toInt, so any fractional part is truncated:
                // 12345.8 shows as "12345".
                if (fuelDetails?.odometer?.toInt() != null) {

                    binding.labelTwo.setText(fuelDetails.odometer?.toInt().toString())

                } else {

                    binding.labelTwo.setText(context.getString(StringIds.receipt_odometer_not_provided))
                    binding.labelTwo.setTypeface(italicTypeface)
                }
            }

            // cc with gst amount

            transaction.gstNumber?.isNotEmpty() == true -> {

                // A missing GST amount becomes 0. Unlike the total above, it is passed to the
                // CENTS formatter without dividing by 100.
                val gst:Float = (transaction.fuelTransactionDetails?.gstAmount ?: 0).toFloat()
                binding.labelTwo.setText(AmountFormat.factory(AmountFormat.FormatStyle.CENTS).format(gst))
            }

            // hide label
            else -> {

                binding.labelTwo.visibility = View.GONE
            }
        }

        // product image

        val imageSize = context.resources.getDimensionPixelSize(DimenIds.receipt_product_icon_size)
        // Each step is a safe call, so if ImageLoader.with returns null, request is null and no
        // icon is loaded.
        val request = ImageLoader.with(this)
            ?.load(fuelDetails?.fuelProduct?.iconUrl)
            ?.placeholder(DrawableIds.ic_fuel_product_placeholder)
            ?.apply(RequestOptions().override(imageSize))

        if (request != null) {
            // The loaded drawable goes on labelFive's text line. A null drawable is ignored by
            // setIcon.
            ImageLoader.into(request) { resource: Drawable? -> binding.labelFive.setIcon(resource) }
        }

    }

    // Onclick functionality
    private fun bindHeaderClick() {
        binding.tvHeader.setOnClickListener { onHeaderClick(this, it) }
    }

    private fun onHeaderClick(view: FuelReceiptView, v: View) {
        // The toggle follows layoutContainer's actual visibility.
        if (view.binding.layoutContainer.visibility == View.VISIBLE) {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_fuel, end = DrawableIds.ic_arrow_collapsed)
            view.hideDetails()
        } else {
            binding.tvHeader.setCompoundDrawables(start = DrawableIds.ic_header_fuel, end = DrawableIds.ic_arrow_expanded)
            view.showDetails()
        }
    }

    fun hideDetails() {
        binding.layoutContainer.visibility = GONE
    }

    fun showDetails() {
        binding.layoutContainer.visibility = VISIBLE
    }

}
