/*
 * Login form view that prefills the stored username and routes taps on the title to registration.
 * On submit it checks the inputs before handing a normalised username and the password to a
 * LoginCallback. If no callback is set, submit only logs a message through the app's analytics.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bp.bpmenz.app.AppDependencies
import app.databinding.LoginFormBinding2
import app.validation.PhoneNormalizer

class LoginView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    private val binding: LoginFormBinding2

    /**
     * Nullable so the view can exist before setCallback and after clearCallback; onLoginClicked
     * checks it before anything else.
     */
    private var callback: LoginCallback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = LoginFormBinding2.inflate(inflater, this, true)

        //read the stored number
        val number = AppDependencies.instance.localStore.getUsername()
        //if number set, pre-populate the username field and focus the password field
        if(number != null && number.isNotEmpty()) {
            binding.usernameInput.text  = number;
            binding.passwordInput.requestFocus();
        }

        binding.subtitleText.setText("Version 4.0.1")

        setupListeners()
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener { this.onRegisterClicked(it) }
        binding.submitButton.setOnClickListener { this.onLoginClicked(it) }
    }

    private fun onRegisterClicked(v: View) {
        callback?.onRegister()
    }

    private fun onLoginClicked(v: View) {
        if(callback != null) {
            // Checks run in order: empty username, then invalid username, then both fields valid.
            // A valid username with an invalid password produces no callback at all.
            if(binding.usernameInput.text.isEmpty()) {
                callback?.onEmptyUsername()
            } else if (!binding.usernameInput.isValid()) {
                callback?.onInvalidUsername()
            } else if(binding.usernameInput.isValid() && binding.passwordInput.isValid()) {
                // The username passes through PhoneNormalizer before reaching onLogin, while the
                // password is passed exactly as typed.
                callback?.onLogin(
                    PhoneNormalizer.normalize(binding.usernameInput.text),
                    binding.passwordInput.text
                );
            }
        } else {
            AppDependencies.instance.analytics.logMessage("LoginView callback not set for onLoginPressed. Returning here instead of crashing with NPE.");
        }
    }

    /**
     * Only the password is cleared, so the username stays filled for a retry.
     */
    fun clearPassword() {
        binding.passwordInput.clear()
    }

    fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: LoginCallback) {
        this.callback = callback
    }


    interface LoginCallback {
        fun onRegister()
        fun onInvalidUsername()
        fun onEmptyUsername();
        fun onLogin(username: String, password: String)
    }
}
