/*
 * A vertical label-over-text receipt row that can be set up from XML attributes or from code. An
 * empty label or text hides its TextView, and an icon is drawn at the start of the text line.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.databinding.TwoTextBinding
import resources.R

class SnReceiptLabelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

  private val binding =
    TwoTextBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

  init {
    orientation = VERTICAL

    val typedArray = context.obtainStyledAttributes(
      attrs,
      R.styleable.SnReceiptLabelView)

    // Missing attributes come back as null, and a missing icon comes back as 0, which setIcon
    // ignores.
    val label = typedArray.getString(R.styleable.SnReceiptLabelView_label)
    val value = typedArray.getString(R.styleable.SnReceiptLabelView_text)
    @DrawableRes val iconResId = typedArray.getResourceId(
      R.styleable.SnReceiptLabelView_icon,
      0)

    this.setLabel(label)
    this.setText(value)
    // This is called after setText so that a supplied icon makes tvText visible even when no text
    // attribute was given.
    this.setIcon(iconResId)

    // The array is recycled only after every attribute has been read, since the TypedArray cannot
    // be used afterwards.
    typedArray.recycle()
  }

  /**
   * Null or empty text hides the view but leaves its previous text in place. Non-empty text is set
   * and shown.
   */
  private fun TextView.applyText(text: String?) {
    if (!text.isNullOrEmpty()) {
      this.text = text
      this.visibility = View.VISIBLE
    } else {
      this.visibility = View.GONE
    }
  }

  fun setIcon(@DrawableRes icon: Int) {
    if (icon != 0) {
      binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        icon,
        0,
        0,
        0)
      binding.tvText.visibility = View.VISIBLE
    }
  }

  fun setLabel(label: String?) = binding.tvLabel.applyText(label)

  fun setText(text: String?) = binding.tvText.applyText(text)

  fun setTypeface(typeface: Typeface?) {
    binding.tvText.setTypeface(typeface)
  }

  fun setIcon(icon: Drawable?) {
    if (icon != null) {
      binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        icon,
        null,
        null,
        null)
      binding.tvText.visibility = View.VISIBLE
    }
  }
}
