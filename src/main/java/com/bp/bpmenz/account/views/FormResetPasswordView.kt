/*
 * Hosts a password form that works in one of two modes read from XML. On submit, it hands the
 * entered passwords to a registered callback once the embedded views report them valid. Mode 0
 * resets a password using only the confirmation view. Mode 1 also shows secureInput for the
 * current password and reports either the change or why the new password was rejected. The owner
 * must call initValidator before the confirmation view starts validating.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.PasswordFormBinding
import app.res.Styleable

class FormResetPasswordView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    private val binding: PasswordFormBinding

    /**
     * Read from the mode attribute, 0 when absent; values other than 0 and 1 leave the layout
     * unchanged and make submit do nothing.
     */
    private var mode: Int = 0

    private var resetCallback: ResetCallback? = null
    private var changeCallback: ChangeCallback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = PasswordFormBinding.inflate(inflater, this, true)

        readAttributes(context, attributeSet)
        applyMode()
        setupClickListener()
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(attributeSet, Styleable.FormResetPasswordView, 0, 0)
        try {
            mode = ta.getInt(Styleable.FormResetPasswordView_mode, 0)
        } finally {
            ta.recycle()
        }
    }

    private fun setupClickListener() {
        binding.submitButton.setOnClickListener { v -> onSubmit(v) }
    }

    private fun onSubmit(v: View) {
        // Mode 0 calls back only when the confirmation view is VALID, otherwise the tap is
        // ignored. In mode 1 nothing happens while the current-password field is not valid; once
        // it is, the user gets either a change or a reason for rejection.
        if(mode == 0 && binding.confirmPasswordView.invalidityType == FormPasswordConfirmView.InvalidityType.VALID) {
            resetCallback?.onResetPassword(binding.confirmPasswordView.text)
        } else if(mode == 1 && binding.secureInput.isValid() && binding.confirmPasswordView.invalidityType == FormPasswordConfirmView.InvalidityType.VALID) {
            changeCallback?.onPasswordChanged(binding.secureInput.text, binding.confirmPasswordView.text)
        } else if(mode == 1 && binding.secureInput.isValid() && binding.confirmPasswordView.invalidityType != FormPasswordConfirmView.InvalidityType.VALID) {
            changeCallback?.onInvalidPassword(binding.confirmPasswordView.invalidityType)
        }
    }

    private fun applyMode() {
        if(mode == 1) {
            // Only mode 1 changes secureInput's visibility here.
            binding.secureInput.visibility = View.VISIBLE
        }
    }

    fun initValidator() {
        // Until this runs, the confirmation view's flags stay null and its invalidityType reports
        // VALID.
        binding.confirmPasswordView.createValidator()
    }

    /**
     * Lets the owner drop its listeners; later submits reach no callback.
     */
    fun clearCallbacks() {
        changeCallback = null
        resetCallback = null
    }

    fun setChangeCallback(callback: ChangeCallback?) {
        changeCallback = callback
    }

    fun setResetCallback(callback: ResetCallback?) {
        resetCallback = callback
    }

    interface ResetCallback {
        fun onResetPassword(password: String)
    }

    interface ChangeCallback {
        fun onPasswordChanged(currentPassword: String, newPassword: String)
        fun onInvalidPassword(invalidityType: FormPasswordConfirmView.InvalidityType)
    }

    companion object
}
