/*
 * Provides an input panel for an odometer reading that regroups digits with spaces as the user
 * types and hands the caller the ungrouped text. A TextWatcher detaches itself, strips the spaces,
 * reparses and reformats the number, shifts the cursor by the change in length, and then
 * reattaches. Cancel and confirm clicks go to the callback, which does nothing while it is null.
 */
package com.bp.bpmenz.fenbenex.views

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
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding: DialogInputBinding
    /**
     * The pattern groups digits in threes, with a space swapped in as the separator, so 1234567
     * formats as "1 234 567".
     */
    private val decimalFormat: DecimalFormat = with(DecimalFormat("#,###")) {
        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
        this
    }
    var callback: Callback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogInputBinding.inflate(inflater, this, true)
        bindListeners()
    }

    private fun bindListeners() = with(binding) {
        subtitleText.setOnClickListener { handleCancelClick(it) }
        button.setOnClickListener { handleConfirmClick(it) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // Detached while editing so that the setText below does not re-enter this
                    // method.
                    editText.removeTextChangedListener(this)
                    try {
                        val originalLength = editText.text.length
                        val withoutGroupingSeparators =
                            s.toString().replace("${decimalFormat.decimalFormatSymbols.groupingSeparator}", "")
                        val number = decimalFormat.parse(withoutGroupingSeparators)
                        val cursor = editText.selectionStart
                        editText.setText(decimalFormat.format(number))
                        // For example, typing at the end of "1 234" gives "1 2345" with the cursor
                        // at 6, which reformats to "12 345" of the same length, so the cursor
                        // stays at 6.
                        val newCursor = cursor + (editText.text.length - originalLength)
                        if (newCursor > 0 && newCursor <= editText.text.length) {
                            editText.setSelection(newCursor)
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    editText.addTextChangedListener(this)
                }
            }
        })
    }

    private fun handleCancelClick(view: View) = callback?.onCancel()

    private fun handleConfirmClick(view: View) {
        // The spaces are removed, so "12 345" reaches onConfirm as "12345".
        callback?.onConfirm(binding.editText.text.toString().replace(
            "${decimalFormat.decimalFormatSymbols.groupingSeparator}", ""
        ))
    }

    interface Callback {
        fun onConfirm(odometerReading: String)
        fun onCancel()
    }
}
