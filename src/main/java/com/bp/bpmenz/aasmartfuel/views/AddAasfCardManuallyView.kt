/*
 * Shows a form where a card number is typed or set from a barcode, regroups its digits into blocks
 * of four as the text changes, and passes the digits on to a registered callback. Every text
 * change goes through the TextWatcher to formatCardNumber, which rewrites the field and then calls
 * updateButtonState to set the add button's label, icon and enabled state and the field
 * background. The formatToggle flag lets the nested watcher call fired by the reformatting setText
 * pass through without a second rewrite.
 */
package com.bp.bpmenz.aasmartfuel.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.databinding.LayoutFormBinding
import app.res.DrawableIds
import app.res.StringIds2
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import extensions.setDrawableStart

class AddAasfCardManuallyView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    /**
     * Set to true in init. A user edit sees true, reformats and sets it to false, and the nested
     * watcher call from setText flips it back to true before the next edit.
     */
    private var formatToggle = false
    private var cardStatus = 0
    private val binding = LayoutFormBinding.inflate(context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    private var callback: PanCallback? = null

    /**
     * Goes through the same watcher as typing, so a scanned value is spaced and checked the same
     * way.
     */
    fun setBarcode(str: String?) {
        binding.etCardnumber.setText(str)
    }

    fun setCallback(panCallback: PanCallback?) {
        this.callback = panCallback
    }

    /**
     * Does nothing when no callback is set. The button is only enabled after a 16-digit number has
     * passed validation.
     */
    private fun submitCard() {
        if (callback != null) {
            // The text still holds the display spaces, so it goes through SyvalioCard.toPan
            // before being handed on.
            callback!!.onCardSubmitted(SyvalioCard.stripNonDigits(binding.etCardnumber.text.toString()))
        }
    }

    fun clearCallback() {
        this.callback = null
    }

    private fun disableAddButton() {
        binding.btnAddCard.isEnabled = false
    }

    private fun enableAddButton() {
        binding.btnAddCard.isEnabled = true
    }

    /**
     * Spaces are removed first, so existing grouping does not shift the positions where spaces are
     * inserted.
     */
    private fun formatCardNumber(charSequence: CharSequence?) {
        if (charSequence == null) {
            return
        }
        val replace = charSequence.toString().replace(" ", "")
        val spaceMarginFormatter = StringBuilder(replace)
        // Alternates so the text set below is not formatted a second time
        if (!formatToggle) {
            formatToggle = true
        } else {
            formatToggle = false
            // Inserts run left to right, and each index counts the spaces already added. Sixteen
            // digits "1234567890123456" become "1234 5678 9012 3456", and six digits become "1234
            // 56".
            if (spaceMarginFormatter.length >= 5) {
                spaceMarginFormatter.insert(4, " ")
            }
            if (spaceMarginFormatter.length >= 10) {
                spaceMarginFormatter.insert(9, " ")
            }
            if (spaceMarginFormatter.length >= 15) {
                spaceMarginFormatter.insert(14, " ")
            }
            binding.etCardnumber.setText(spaceMarginFormatter.toString())
            // setText moves the cursor to the start, so it is moved to the end to keep typing in
            // order.
            binding.etCardnumber.setSelection(binding.etCardnumber.text.toString().length)
            binding.headerBinding.tvCardNumber.text = spaceMarginFormatter.toString()
        }
        // Runs in both the outer and the nested call, each time with the space-free digits.
        updateButtonState(replace)
    }

    /**
     * str is the digit string, but validation reads the field text itself, which by then holds the
     * spaced form.
     */
    private fun updateButtonState(str: String?) {
        binding.btnAddCard.isEnabled = false
        disableAddButton()
        // Zero to 15 digits get the default label with no icon, and exactly 16 digits are
        // validated. More than 16 digits leave the label and icon as they were, and the button
        // stays disabled.
        if (!(str == null || str.isEmpty()) && str.length >= 16) {
            if (str.length == 16) {
                if (SyvalioCard.isValidCardNumber(binding.etCardnumber.text.toString())) {
                    binding.btnAddCard.text = context.getString(StringIds2.addCardValid)
                    binding.btnAddCard.setDrawableStart(DrawableIds.iconCardValid)
                    cardStatus = 3
                    enableAddButton()
                } else {
                    binding.btnAddCard.text = context.getString(StringIds2.addCardInvalid)
                    binding.btnAddCard.setDrawableStart(DrawableIds.iconCardInvalid)
                    cardStatus = 2
                }
            }
        } else {
            binding.btnAddCard.text = context.getString(StringIds2.addCardDefault)
            binding.btnAddCard.setCompoundDrawables(null, null, null, null)
            cardStatus = 0
        }
        // Only an empty value gets the empty background, so a single digit already switches the
        // field to the filled look.
        if (str == null || str.isEmpty()) {
            binding.etCardnumber.background = ResourcesCompat.getDrawable(resources, DrawableIds.inputBackgroundEmpty, null)
        } else {
            binding.etCardnumber.background = VectorDrawableCompat.create(resources, DrawableIds.inputBackgroundFilled, null)
        }
    }

    companion object {
        private val TAG = AddAasfCardManuallyView::class.java.simpleName
    }

    init {
        // Sets the default label and the empty background before any text arrives. formatToggle is
        // then set so that the first edit gets formatted.
        updateButtonState(null)
        formatToggle = true
        binding.btnAddCard.setOnClickListener { submitCard() }
        binding.etCardnumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                formatCardNumber(charSequence)
            }
        })
    }

    interface PanCallback {
        fun onCardSubmitted(str: String)
    }
}
