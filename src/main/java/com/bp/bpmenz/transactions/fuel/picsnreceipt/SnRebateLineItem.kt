/*
 * A single horizontal row pairs a label text with a value text and is created in code for each
 * rebate line. label and value read and write the two bound TextViews directly.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LabelValueBinding as TextPairBinding

class SnRebateLineItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding =
    TextPairBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

  var label: CharSequence
    get() = binding.tvLabel.text
    set(value) {
      binding.tvLabel.text = value
    }

  var value: CharSequence
    get() = binding.tvValue.text
    set(value) {
      binding.tvValue.text = value
    }

  init {
    // Full width and content height make each row stretch across its parent container when it is
    // added with addView.
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT,
    )
    orientation = HORIZONTAL
  }
}
