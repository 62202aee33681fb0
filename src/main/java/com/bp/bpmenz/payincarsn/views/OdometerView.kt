/*
 * A form view for entering an odometer reading: typed digits are regrouped with space separators
 * as the user types, and the reading is passed on without them. The text watcher reformats the
 * field on each edit, removing and re-adding itself around the change. The button and the subtitle
 * report submit and reset to the `callback`; while that is null, clicks do nothing.
 */
package com.bp.bpmenz.payincarsn.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.DialogInputBinding
import java.text.DecimalFormat
import java.text.ParseException

class OdometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {
    private val binding: DialogInputBinding
    private val decimalFormat: DecimalFormat
    var callback: Callback? = null

    init {
        // The "#,###" pattern groups every three digits, and with a space separator 1234567 is
        // shown as "1 234 567".
        decimalFormat = DecimalFormat("#,###")
        val symbols = decimalFormat.decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormat.decimalFormatSymbols = symbols
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogInputBinding.inflate(inflater, this, true)
        setupListeners()
    }

    private fun setupListeners() {
        binding.subtitleText.setOnClickListener { onResetClick(it) }
        binding.button.setOnClickListener { onSubmitClick(it) }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    // Reformat with grouping separators while keeping the cursor in place
                    binding.editText.removeTextChangedListener(this)
                    try {
                        val originalLength = binding.editText.text.length
                        // Existing spaces are stripped before parsing so that the groups can be
                        // rebuilt, for example "1 2345" → "12345" → "12 345".
                        val intString: String = editable.toString()
                            .replace(decimalFormat.decimalFormatSymbols.groupingSeparator.toString(), "")
                        val parsed: Number? = decimalFormat.parse(intString)
                        val cursorPosition = binding.editText.selectionStart
                        binding.editText.setText(decimalFormat.format(parsed))
                        // The cursor moves by the change in length. Typing a fourth digit turns
                        // "1234" (length 4) into "1 234" (length 5), so a cursor at 4 moves to 5.
                        val newCursorPosition =
                            cursorPosition + (binding.editText.text.length - originalLength)
                        // The selection is set only when the new position falls within 1..length;
                        // otherwise the cursor stays where setText left it.
                        if (newCursorPosition > 0 && newCursorPosition <= binding.editText.text.length) {
                            binding.editText.setSelection(newCursorPosition)
                        }
                    } catch (n: NumberFormatException) {
                        n.printStackTrace()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    binding.editText.addTextChangedListener(this)
                }
            }
        })
    }

    private fun onResetClick(view: View) {
        callback?.onReset()
    }

    /**
     * Spaces are removed so the callback gets bare digits, and an empty field sends an empty
     * string.
     */
    private fun onSubmitClick(view: View) {
        callback?.onSubmit(
            binding.editText.text
                .toString()
                .replace("" + decimalFormat.decimalFormatSymbols.groupingSeparator, "")
        )
    }

    interface Callback {
        fun onSubmit(odometerReading: String?)
        fun onReset()
    }
}
