/*
 * Card view that inflates its own binding layout straight into itself as a child and gives
 * CardNumberLayout that layout's card number TextView by overriding tvCardNumber.
 */
package com.bp.bpmenz.aasmartfuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.databinding.AASyvalioCardViewBinding
import app.payment.display.CardNumberLayout

class AASyvalioCardView(context: Context, attrs: AttributeSet?) : CardNumberLayout(context, attrs) {

    private val binding = AASyvalioCardViewBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true)
    override val tvCardNumber: TextView = binding.tvCardNumber

}
