/*
 * Phone entry screen: on a button press, if the form input reports valid, its text is normalized
 * and wrapped in a ResetPasswordData for the callback. Invalid input produces no callback and no
 * feedback from this view. clearCallback nulls the callback, so later presses do nothing.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.databinding.FormScreenBinding
import app.validation.PhoneNormalizer
import com.bp.bpmenz.models.postbody.ResetPasswordData

class EnterPhoneView(
    context: Context,
    attributeSet: AttributeSet?
) : RelativeLayout(context, attributeSet) {
    interface EnterPhoneCallback {
        fun onSubmit(body: ResetPasswordData)
    }

    var callback: EnterPhoneCallback? = null
    private val binding: FormScreenBinding

    private fun bindListeners() {
        binding.button.setOnClickListener { view: View ->
            if (binding.formInputView.isValid) {
                val normalized = PhoneNormalizer.normalize(binding.formInputView.text)
                val body = ResetPasswordData(normalized)
                // With no callback set, even a valid submission is dropped.
                callback?.onSubmit(body)
            }
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FormScreenBinding.inflate(inflater, this, true)

        bindListeners()
    }

    fun clearPhone() = binding.formInputView.clear()

    fun hideKeyboard() {
        binding.formInputView.clearFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow uses the input's window token, so it takes effect only while the
        // view is attached to a window.
        imm.hideSoftInputFromWindow(binding.formInputView.windowToken, 0)
    }

    fun clearCallback() {
        callback = null
    }
}
