/*
 * Provides a phone verification code entry in which numpad key presses edit a pin field. When the
 * field reports completion, a 6-character code is passed to PhoneAuthorisationCallback and the
 * field is cleared. The resend button forwards to the same callback. The viewMode attribute only
 * chooses which title prompt is shown.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bp.bpmenz.account.numpad.Key
import com.bp.bpmenz.account.numpad.Numpad
import databinding.PhoneAuthorisationViewBinding
import res.R

class PhoneAuthorisationView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet), Numpad.KeypressListener {

    interface PhoneAuthorisationCallback {
        fun onCodeEntered(authCode: String)
        fun onResendRequested()
    }

    private var callback: PhoneAuthorisationCallback? = null
    private val binding: PhoneAuthorisationViewBinding
    private var mode: Int = 0

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val style = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PinEntryView, 0, 0)
        // Defaults to mode 0; the typed array is recycled even if the read fails.
        mode = try {
            style.getInt(R.styleable.PinEntryView_viewMode, 0)
        } finally {
            style.recycle()
        }
    }

    private fun setListeners() {
        binding.resendButton.setOnClickListener {
            // Does nothing while no callback is set.
            callback?.onResendRequested()
        }
    }

    private fun setupViews() {
        // Mode 0 shows the standard prompt, and any other value shows the alternate one.
        if (mode == 0) {
            binding.titleText.text = resources.getString(R.string.phone_authorisation_prompt)
        } else {
            binding.titleText.text = resources.getString(R.string.phone_authorisation_prompt_alternate)
        }
        binding.pinField.setOnPinEnteredListener { enteredText ->
            onPinComplete(enteredText.toString())
            true
        }
    }

    override fun onKeyPressed(key: Key) {
        binding.pinField.setText(key.applyInput(binding.pinField.text.toString()))
    }

    fun onPinComplete(pin: String) {
        // Codes of any other length, or arriving with no callback set, are ignored and stay in the
        // field.
        if (pin.length == 6 && callback != null) {
            callback!!.onCodeEntered(pin)
            binding.pinField.setText("")
        }
    }

    fun clearCallback() {
        callback = null
    }

    fun requestPinFocus() {
        binding.pinField.requestFocus()
    }

    fun clearPin() {
        binding.pinField.setText("")
    }

    fun setCallback(callback: PhoneAuthorisationCallback) {
        this.callback = callback
    }

    companion object {}

    /**
     * readAttributes must run before setupViews because the title depends on mode.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PhoneAuthorisationViewBinding.inflate(inflater, this, true)
        this.readAttributes(context, attributeSet)
        this.setupViews()
        binding.numpad.keypressListener = this
        this.setListeners()
    }
}
