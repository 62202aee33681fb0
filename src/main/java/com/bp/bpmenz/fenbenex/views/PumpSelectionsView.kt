/*
 * A horizontal row of icons that shows one fuel selection: a coffee icon switched by a flag, a
 * pump icon and an amount icon drawn by UiHelper, and a fuel logo loaded through Glide.
 * bindSelection does all of the filling and can be called again to rebind. When the selection is
 * null, only the coffee and amount icons change, so the pump icon and logo keep what they last
 * showed.
 */
package com.bp.bpmenz.fenbenex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bp.bpmenz.models.fenbenex.FenbeNexSelection
import com.bumptech.glide.request.RequestOptions
import app.common.UiHelper
import app.databinding.FourIconLayoutBinding
import app.glide.findRequestManager
import app.res.DimenIds
import app.res.DrawableIds

class PumpSelectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this view as parent with attachToRoot true adds the inflated icons as children of
     * this LinearLayout.
     */
    private val binding = FourIconLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun bindSelection(selection: FenbeNexSelection?, hasCoffee: Boolean) {
        // RequestOptions.override with one size sets both width and height, so the logo is decoded
        // as a logoSize by logoSize square.
        val logoSize = context.resources.getDimensionPixelSize(DimenIds.logoSize)
        binding.coffeeIcon.visibility = if (hasCoffee) VISIBLE else GONE
        if (selection == null) {
            binding.amountIcon.visibility = GONE
        } else {
            val pumpDrawable = UiHelper.createPumpDrawable(selection.pump)
            binding.pumpIcon.setImageDrawable(pumpDrawable)
            // The amount icon is made visible first and hidden again below when there is no cost,
            // so it only shows when a cost exists.
            binding.amountIcon.visibility = VISIBLE
            val cost = selection.cost
            if (cost != null) {
                val amountDrawable = UiHelper.createAmountDrawable(cost.displayValue, cost.displaySubtext, cost.displaySubtextAbove)
                binding.amountIcon.setImageDrawable(amountDrawable)
            } else {
                binding.amountIcon.visibility = GONE
            }
            // If findRequestManager returns null, the safe-call chain stops and no logo is loaded.
            findRequestManager()
                ?.load(selection.fuel)
                ?.placeholder(DrawableIds.logoPlaceholder)
                ?.apply(RequestOptions().override(logoSize))
                ?.into(binding.logoImage)
        }
    }
}
