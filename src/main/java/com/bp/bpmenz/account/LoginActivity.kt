/*
 * Shows a login screen over a blurred background and drives sign-in through LoginViewModel,
 * reacting to the LoginState events it emits. Credentials from the login view go to
 * authenticateUser. A LoginSuccess event triggers getUser, and OpenMainActivity then finishes the
 * screen with RESULT_OK. An unconfirmed-email error offers a resend that reuses the username kept
 * from the last login attempt. View and action-bar callbacks are attached in onResume and cleared
 * in onPause, so input is only handled while the screen is in the foreground.
 */
package com.bp.bpmenz.account

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.bp.bpmenz.R
import com.bp.bpmenz.account.views.LoginView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.ForgottenPasswordEvent
import com.bp.bpmenz.app.LogInEvent
import com.bp.bpmenz.app.SignInScreen
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundPermissionsActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.AuthenticateUser
import app.databinding.LoginActionBarBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.resource
import app.theme.BackgroundImage

class LoginActivity : BaseDynamicBackgroundPermissionsActivity(), LoginView.LoginCallback, ActionBarView.BackCallback {

    private var dialog: BasicDialog? = null
    private var errorDialog: BasicDialog? = null
    /**
     * Username of the most recent login attempt; it stays null until onLogin runs, and while it is
     * null the resend action does nothing.
     */
    private var username: String? = null

    private val loginViewModel: LoginViewModel by viewModel()
    private lateinit var binding: LoginActionBarBinding

    override fun getBackgroundKey(): BackgroundImage =
        BackgroundImage.STANDARD_BLURRED

    /**
     * Draws the background into the binding's icon image, so binding must already have been set in
     * onCreate.
     */
    override fun applyBackground(bitmap: Bitmap) {
        binding.iconImage.setImageBitmap(bitmap)
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * The user argument is not used; the caller only receives RESULT_OK with an empty Intent.
     */
    private fun onLoginSuccess(user: User) {
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, SignInScreen)

        // Binding is assigned before any observer is registered, because the event handlers and
        // lifecycle callbacks all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // Login runs in two steps: LoginSuccess asks the view model for the user, and
        // OpenMainActivity then closes the screen. Any state not listed here is ignored.
        loginViewModel.events.observe(this
        ) {
            Logger.log("get live event $it")
            when (it) {
                is LoginState.UnconfirmedEmailError -> showRetryableError(it.error)
                is LoginState.LoginError -> showGenericError(it.error)
                is LoginState.OpenMainActivity -> onLoginSuccess(it.user)
                is LoginState.LoginSuccess -> loginViewModel.getUser()
                is LoginState.ConfirmationEmailSent -> Toast
                        .makeText(this, R.string.confirmation_email_sent, Toast.LENGTH_SHORT)
                        .show()
                else -> Unit
            }
        }

        observeViewEvents(loginViewModel.viewEvents)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onPause() {
        super.onPause()
        binding.loginView.clearCallback()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.loginView.setCallback(this)
        // The password field is emptied every time the screen comes back to the foreground.
        binding.loginView.clearPassword()
        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(actionCallback)
    }

    /**
     * The user is fetched whatever the permission result, since granted is never checked.
     */
    override fun onLocationResult(granted: Boolean) {
        loginViewModel.getUser()
    }

    override fun onLogin(username: String, password: String) {
        val dependencies = AppDependencies.instance
        dependencies.analytics.logEvent(LogInEvent)

        // Kept so that a later confirmation-email resend targets the same username.
        this.username = username

        // The last three fields of AuthenticateUser are passed as null.
        val user = AuthenticateUser(username, password, null, null, null)

        loginViewModel.authenticateUser(user)
        // The username is saved to the local store right after the request starts, before its
        // outcome is known.
        dependencies.localStore.setUsername(username)
    }

    private fun submitPendingUsername() {
        // Does nothing when no login has been attempted yet.
        username?.let(loginViewModel::resendConfirmationEmail)
    }

    private fun showGenericError(error: BaseResponse) =
  showErrorDialog(
        error,
        resources.getString(R.string.login_error_title),
        null,
        null,
        null,
        null
    )

    /**
     * Adds a resend button whose action calls submitPendingUsername with the stored username.
     */
    private fun showRetryableError(error: BaseResponse) =
  showErrorDialog(
        error,
        resources.getString(R.string.unconfirmed_email_title),
        resources.getString(R.string.resend_email),
        { submitPendingUsername() },
        null,
        null
    )

    override fun onInvalidUsername() {
        BasicDialog(
            context = this@LoginActivity,
            model = DialogModel.Basic(
                title = resource(R.string.invalid_username_title),
                message = resource(R.string.invalid_username_message),
                primaryButton = DialogModel.ButtonSpec(
                    title = resource(R.string.ok),
                    action = { true }
                )
            )
        ).show()
    }

    override fun onEmptyUsername() {
        BasicDialog(
            context = this@LoginActivity,
            model = DialogModel.Basic(
                title = resource(R.string.empty_username_title),
                message = resource(R.string.empty_username_message),
                primaryButton = DialogModel.ButtonSpec(
                    title = resource(R.string.ok),
                    action = { true }
                )
            )
        ).show()
    }

    // Opens the help page for the login screen.
    private val actionCallback = ActionBarView.ActionListener {
        startActivity(Intent(this, HelpActivity::class.java).apply {
            putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_LOGIN)
        })
    }

    /**
     * Opens PasswordActivity in reset mode and logs ForgottenPasswordEvent rather than any
     * registration flow.
     */
    override fun onRegister() {
        AppDependencies.instance.analytics.logEvent(ForgottenPasswordEvent)
        startActivity(
            Intent(this, PasswordActivity::class.java).apply {
                putExtra(PasswordActivity.EXTRA_RESET, true)
            }
        )
    }

    override fun onBack() { finish() }
}
