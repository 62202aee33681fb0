/*
 * Holds a form of four text inputs and, when save is pressed, reports either the first input that
 * fails its check or a User built from the inputs to the registered Callback. Before reporting,
 * the inputs are trimmed in place. With no callback set, pressing save only trims the fields.
 */
package com.bp.bpmenz.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bp.bpmenz.models.account.User
import app.databinding.FormInputsBinding
import app.validation.PhoneNormalizer

class PersonalInfoView : RelativeLayout {

    interface Callback {
        fun onInvalidInput(invalidity: InvalidityType)
        fun onDetailsSubmitted(userDetails: User)
    }

    enum class InvalidityType {
        VALID, FIRST_NAME, SURNAME, EMAIL, PHONE_NUMBER, AUSSIE_NUMBER
    }

    private var callback: Callback? = null
    /**
     * Inflated with attachToRoot true, so the form's views become children of this layout. It is
     * declared before the init block, so the binding exists by the time setupListeners runs.
     */
    private val binding = FormInputsBinding.inflate(context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener { view -> submitForm(view) }
    }

    private fun submitForm(view: View) {
        val invalidity = invalidityType
        binding.emailInput.text = binding.emailInput.text.trim()
        binding.phoneInput.text = binding.phoneInput.text.trim()
        binding.nameInput.text = binding.nameInput.text.trim()
        binding.passwordInput.text = binding.passwordInput.text.trim()

        // Without a callback, neither result is delivered.
        callback?.let {
            when {
                invalidity !== InvalidityType.VALID -> it.onInvalidInput(invalidity)
                else -> it.onDetailsSubmitted(User("", binding.emailInput.text, binding.phoneInput.text,
                        binding.nameInput.text.replace("\\s".toRegex(), ""),
                        PhoneNormalizer.normalize(binding.passwordInput.text)))
            }
        }
    }

    private val invalidityType: InvalidityType
        get() {
            // The `when` stops at the first failing branch, so only one invalid input is reported
            // even if several fail. The last two branches split the same failed input on the "+61"
            // prefix: invalid text starting with "+61" gives AUSSIE_NUMBER, and any other invalid
            // text gives PHONE_NUMBER.
            var v = InvalidityType.VALID
            // Test the inputs for valid data and deliver the first invalid one.
            when {
                binding.emailInput.isValid.not() -> v = InvalidityType.FIRST_NAME
                binding.phoneInput.isValid.not() -> v = InvalidityType.SURNAME
                binding.nameInput.isValid.not() -> v = InvalidityType.EMAIL
                !binding.passwordInput.isValid && !binding.passwordInput.text.startsWith("+61") -> v = InvalidityType.PHONE_NUMBER
                !binding.passwordInput.isValid && binding.passwordInput.text.startsWith("+61") -> v = InvalidityType.AUSSIE_NUMBER
            }

            return v
        }

    /**
     * Runs each input's own validate(); the save path does not call this and reads isValid
     * instead.
     */
    fun validateInputs() {
        binding.emailInput.validate()
        binding.phoneInput.validate()
        binding.nameInput.validate()
        binding.passwordInput.validate()
    }

    fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
