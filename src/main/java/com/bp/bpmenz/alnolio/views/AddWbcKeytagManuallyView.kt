/*
 * Provides a form view for typing a 13-character keytag number by hand, with live grouping and
 * validation. Every text change strips spaces and regroups the text with a space after the first
 * and seventh characters. It then classifies the text into a ValidityState through
 * applyCardNumber. That state sets the submit button's label, colour and icon, and whether the
 * button is enabled. The button is enabled only for a valid 13-character number. Pressing it hands
 * the normalized text to the registered PanCallback, if any.
 */
package com.bp.bpmenz.alnolio.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import barcode.QrCodeGenerator
import com.bp.bpmenz.alnolio.views.AddWbcKeytagManuallyView.ValidityState.EMPTY
import com.bp.bpmenz.alnolio.views.AddWbcKeytagManuallyView.ValidityState.INVALID
import com.bp.bpmenz.alnolio.views.AddWbcKeytagManuallyView.ValidityState.VALID
import app.databinding.ScrollFormBinding2
import extensions.setCompoundDrawableIds
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds2

class AddWbcKeytagManuallyView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    private val binding = ScrollFormBinding2.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * Optional listener: with none set, pressing submit does nothing.
     */
    private var callback: AddWbcKeytagManuallyView.PanCallback? = null

    /**
     * True means the next onTextChanged pass should reformat. False marks the pass triggered by
     * this view's own setText, which must not reformat again.
     */
    private var formatting: Boolean = false
    private var validityCode: Int = 0

    /**
     * Readable from outside so a host can query the state; only applyCardNumber changes it.
     */
    var validityState: ValidityState = EMPTY
        private set


    init {
        binding.input.apply {
            hint = context.getString(StringIds2.keytagHint)
        }

        applyCardNumber(null)
        // Set after the initial applyCardNumber so that the first real edit, including one from
        // setBarcode, is reformatted.
        formatting = true

        setupClickListener()
        setupTextWatcher()
    }

    private fun disableButton() {
        binding.button.apply {
            isEnabled = false
        }
    }

    private fun enableButton() {
        binding.button.apply {
            isEnabled = true
        }
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        // Sends the raw field text, grouping spaces included, through QrCodeGenerator.normalize
        // before handing it on.
        callback?.onPanSubmitted(QrCodeGenerator.normalize(binding.input.text.toString()))
    }

    private fun setupTextWatcher() {
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Spaces are removed so that validation and regrouping see only the characters the
                // user typed.
                val inputText = binding.input.text.toString().replace(" ".toRegex(), "")

                // The reformatted setText below re-enters this callback; the flag skips that pass
                if (formatting) {
                    formatting = false
                    val builder = StringBuilder(inputText)

                    // The second insert indexes the string that already holds the first space. For
                    // example, 1234567890123 becomes 1 234567890123 and then 1 234567 890123.
                    if (builder.length >= 2) {
                        builder.insert(1, " ")
                    }
                    if (builder.length >= 9) {
                        builder.insert(8, " ")
                    }

                    // This setText re-enters onTextChanged with formatting false. That inner pass
                    // only resets the flag and validates the same stripped text, so
                    // applyCardNumber runs twice per edit with the same outcome.
                    binding.input.setText(builder.toString())
                    binding.input.setSelection(binding.input.text.length)
                    // The title mirrors the grouped number as typed.
                    binding.title.setText(builder.toString())
                } else {
                    formatting = true
                }



                applyCardNumber(inputText)
            }

        })
    }

    /**
     * Takes space-free text. Null, empty, or shorter than 13 characters is EMPTY. Exactly 13 is
     * VALID or INVALID according to QrCodeGenerator.isValid. Anything longer is INVALID. The
     * button is disabled first and re-enabled only in the VALID branch.
     */
    private fun applyCardNumber(cNumber: String?) {
        disableButton()

        if (cNumber.isNullOrEmpty() || cNumber.length < 13) {
            validityState = EMPTY
            validityCode = 0
            binding.input.setBackground(ResourcesCompat.getDrawable(resources, DrawableIds.keytagInputBackground, null))
        } else if (cNumber.length == 13) {
            if (QrCodeGenerator.isValid(cNumber)) {
                validityState = VALID
                validityCode = 3
                enableButton()
            } else {
                validityState = INVALID
                validityCode = 2
            }
        } else {
            validityState = INVALID
            validityCode = 2
        }

        setButtonStateForValidityState(validityState)

        // The background depends only on emptiness. A partial number, such as 5 characters in the
        // EMPTY state, still shows the filled background.
        if (cNumber.isNullOrEmpty()) {
            binding.input.setBackground(ResourcesCompat.getDrawable(resources, DrawableIds.keytagInputBackground, null))
        }else{
            binding.input.background = VectorDrawableCompat.create(resources, DrawableIds.keytagInputBackgroundFilled, null)
        }
    }

    /**
     * INVALID and VALID get an icon through setCompoundDrawableIds. EMPTY clears all compound
     * drawables.
     */
    private fun setButtonStateForValidityState(state: AddWbcKeytagManuallyView.ValidityState) {
        binding.button.apply {
            when (state) {
                EMPTY -> {
                    text = context.getString(StringIds2.keytagButtonEmpty)
                    setTextColor(ContextCompat.getColor(context, ColorIds.buttonTextInactive))
                    setCompoundDrawables(null, null, null, null)
                }

                INVALID -> {
                    text = context.getString(StringIds2.keytagButtonInvalid)
                    setTextColor(ContextCompat.getColor(context, ColorIds.buttonTextInactive))
                    setCompoundDrawableIds(this, DrawableIds.iconInvalid)
                }

                VALID -> {
                    text = context.getString(StringIds2.keytagButtonValid)
                    setTextColor(ContextCompat.getColor(context, ColorIds.buttonTextActive))
                    setCompoundDrawableIds(this, DrawableIds.iconValid)
                }
            }
        }
    }

    fun clearCallback() {
        callback = null
    }

    /**
     * Setting text fires the text watcher, so a supplied barcode is grouped and validated like
     * typed input.
     */
    fun setBarcode(barcode: String?) {
        binding.input.setText(barcode)
    }

    fun setCallback(callback: AddWbcKeytagManuallyView.PanCallback?) {
        this.callback = callback
    }

    interface PanCallback {
        fun onPanSubmitted(pan: String)
    }

    enum class ValidityState {
        EMPTY, INVALID, VALID
    }

    companion object {

        private val TAG = AddWbcKeytagManuallyView::class.java.simpleName
    }
}
