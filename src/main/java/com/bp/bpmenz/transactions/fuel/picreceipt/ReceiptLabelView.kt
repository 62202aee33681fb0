/*
 * A vertical label-over-text view that the receipt sections use for each field. On construction it
 * reads label, text and icon from XML attributes and passes them through the same public setters
 * that code calls later. A null or empty string hides the matching line. A resource id or drawable
 * icon is drawn at the start of the text line and makes that line visible.
 */
package com.bp.bpmenz.transactions.fuel.picreceipt

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.TwoTextBinding
import app.res.Styleable

class ReceiptLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    private val binding: TwoTextBinding

    init {

        // Vertical orientation stacks the label above the text.
        orientation = VERTICAL

        val layoutInflater = context.getSystemService( Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = TwoTextBinding.inflate(layoutInflater,this)

        val styledAttributes = context.obtainStyledAttributes(attrs, Styleable.ReceiptLabelView)

        val text1 = styledAttributes.getString(Styleable.ReceiptLabelView_label)
        val text2 = styledAttributes.getString(Styleable.ReceiptLabelView_text)
        // 0 is the default when no icon attribute is given, and setIcon treats 0 as no icon.
        val icon = styledAttributes.getResourceId(Styleable.ReceiptLabelView_icon,0)

        this.setLabel(text1)
        this.setText(text2)
        this.setIcon(icon)

        // Recycled only after every attribute has been read.
        styledAttributes.recycle()
    }

    private  fun setTextIfNotEmpty(textView: TextView, text: String?) {

        // Both null and "" hide the TextView, so callers can pass "" to hide a field.
        if (text != null && (text.length > 0)) {

            textView.text = text
            textView.visibility = VISIBLE

        } else {

            textView.visibility = GONE
        }
    }

    fun setIcon(icon: Int) {

        // A zero id is ignored, so it leaves any earlier icon in place.
        if (icon != 0) {

            binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon,0,0,0)
            // Forces the text line visible even if its text was empty, so an icon can show on its
            // own.
            binding.tvText.visibility = VISIBLE
        }
    }

    fun setLabel(label: String?) {

        setTextIfNotEmpty(binding.tvLabel, label)
    }

    fun setText(text: String?) {

        setTextIfNotEmpty(binding.tvText, text)
    }

    fun setTypeface(typeface: Typeface?) {
        binding.tvText.typeface = typeface
    }

    fun setIcon(icon: Drawable?) {

        if (icon != null) {

            binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            binding.tvText.visibility = VISIBLE
        }
    }

}
