/*
 * Shows a fuel pump selection as three images: a pump drawable, a cost drawable and a fuel image
 * that Glide loads. The init block inflates the three-image layout into this view, and setImages
 * fills or hides the images each time it is called.
 */
package com.bp.bpmenz.payincarsn.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSelection
import app.common.UiHelper
import com.bumptech.glide.request.RequestOptions
import app.databinding.ImageTriadBinding
import app.glide.findRequestManager
import app.res.DimenIds
import app.res.DrawableIds

class PumpSelectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ImageTriadBinding

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated images as children of this LinearLayout.
        binding = ImageTriadBinding.inflate(inflater, this, true)
    }

    fun setImages(selection: FenbeNexSnSelection?) {
        // This size is given to Glide as the override, so the fuel image is loaded at this width
        // and height.
        val padding = context.resources.getDimensionPixelSize(DimenIds.pump_selection_image_size)

        // A null selection hides only the amount image; the pump and fuel images keep whatever an
        // earlier call set.
        if (selection == null) {
            binding.amountImage.visibility = View.GONE
            return
        }

        binding.pumpImage.setImageDrawable(UiHelper.createAlternatePumpDrawable(selection.pump))

        // The image is made visible first so it reappears after an earlier null call, then hidden
        // again below if there is no cost.
        binding.amountImage.visibility = View.VISIBLE
        val cost = selection.cost
        if (cost != null) {
            binding.amountImage.setImageDrawable(
                UiHelper.createAlternateAmountDrawable(
                    cost.displayValue,
                    cost.displaySubtext,
                    cost.displaySubtextAbove
                )
            )
        } else {
            binding.amountImage.visibility = View.GONE
        }

        // If no request manager is found, the chain stops and the fuel image is left unchanged.
        findRequestManager()
            ?.load(selection.fuel)
            ?.placeholder(DrawableIds.pump_selection_fuel_placeholder)
            ?.apply(RequestOptions().override(padding))
            ?.into(binding.fuelImage)
    }
}
