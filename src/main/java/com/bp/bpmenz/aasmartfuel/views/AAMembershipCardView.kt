/*
 * Card view that inflates its item layout straight into itself and gives CardNumberLayout that
 * layout's card number TextView through the overridden tvCardNumber.
 */
package com.bp.bpmenz.aasmartfuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.databinding.ItemBinding
import app.payment.display.CardNumberLayout

class AAMembershipCardView(context: Context, attrs: AttributeSet?) :
    CardNumberLayout(context, attrs) {

    private val binding = ItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true)
    override val tvCardNumber: TextView = binding.tvCardNumber

}
