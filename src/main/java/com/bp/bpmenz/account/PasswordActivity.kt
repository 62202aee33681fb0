/*
 * Runs a three-step password reset in one layout: the user enters a phone number, then an
 * authorisation code, then a new password. Callbacks from the three step views build up a
 * ResetPasswordData body and pass it to the view model. The view model's events then advance
 * `step` and slide in the next view, finish the activity, or show an error. `step` guards each
 * transition, so a result moves the flow forward only from the step that expects it. View
 * callbacks are attached in onResume and detached in onPause, so input reaches this activity only
 * while it is in the foreground.
 */
package com.bp.bpmenz.account

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import com.bp.bpmenz.account.views.EnterPhoneView
import com.bp.bpmenz.account.views.FormResetPasswordView
import com.bp.bpmenz.account.views.PhoneAuthorisationView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.ChangePasswordScreen
import com.bp.bpmenz.app.ResetPasswordAgainEvent
import com.bp.bpmenz.app.ResetPasswordCancelEvent
import com.bp.bpmenz.app.ResetPasswordEnterCodeEvent
import com.bp.bpmenz.app.ResetPasswordMeEvent
import com.bp.bpmenz.app.ResetPasswordSaveEvent
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasswordResetToken
import com.bp.bpmenz.models.postbody.ResetPasswordData
import app.databinding.PhoneResetBinding
import app.core.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.StringIds
import app.theme.BackgroundImage
import app.common.UiHelper

class PasswordActivity :
    BaseDynamicBackgroundActivity(),
    EnterPhoneView.EnterPhoneCallback,
    PhoneAuthorisationView.PhoneAuthorisationCallback,
    FormResetPasswordView.ResetCallback,
    ActionBarView.BackListener {

    private val viewModel: PasswordResetViewModel by viewModel()
    /**
     * Set only by a PasswordTokenSuccess event; onResetPassword reads it, so a new password can be
     * sent only after the code has been verified.
     */
    private lateinit var mToken: PasswordResetToken
    /**
     * First set in onSubmit; onCodeEntered and onResetPassword read its phone, so they rely on the
     * phone step having run first.
     */
    private lateinit var mBody: ResetPasswordData

    lateinit var binding: PhoneResetBinding

    // 0: enter phone, 1: enter auth code, 2: enter new password
    private var step = 0
    /**
     * Read from EXTRA_RESET; when false, each forward step also changes the action bar title to
     * the reset-password title.
     */
    private var reset = false

    override fun getBackgroundKey(): BackgroundImage {
        return BackgroundImage.STANDARD_BLURRED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, ChangePasswordScreen)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PhoneResetBinding.inflate(inflater)
        setContentView(binding.root)

        reset = intent.getBooleanExtra(EXTRA_RESET, false)
        // `step` restarts at 0 on every onCreate.
        step = 0

        observeViewEvents(viewModel.viewEvents)
        viewModel.events.observe(this) { event ->
            when (event) {
                is PasswordResetState.PasswordResetRequestSuccess -> {
                    // The guard ignores a request success that arrives after phone entry. For
                    // example, a resend from step 1 calls sendPasswordResetRequest again, and its
                    // success must not transition a second time.
                    if (step == 0) {
                        if (!reset) {
                            binding.actionBar.setTitle(StringIds.resetPasswordTitle)
                        }
                        UiHelper.transitionBackward(binding.vwPhoneAuthorisation, binding.vwEnterPhone)
                        step = 1
                    }
                }
                is PasswordResetState.PasswordTokenSuccess -> {
                    // The token is stored whatever the step, but the view only changes when the
                    // code step is showing.
                    mToken = event.token
                    if (step == 1) {
                        if (!reset) {
                            binding.actionBar.setTitle(StringIds.resetPasswordTitle)
                        }

                        UiHelper.transitionBackward(binding.vwPasswordReset, binding.vwPhoneAuthorisation)
                        step = 2
                    }
                }
                is PasswordResetState.PasswordResetSuccess -> if (step == 2) {
                    finish()
                }
                is PasswordResetState.ShowError -> showResetError(event.error)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching the callbacks stops the views from delivering input to this activity while it
        // is paused; onResume attaches them again.
        binding.vwEnterPhone.clearCallback()
        binding.vwPhoneAuthorisation.clearCallback()
        binding.vwPasswordReset.clearCallbacks()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()

        binding.vwEnterPhone.callback = this
        // Each resume empties the phone field.
        binding.vwEnterPhone.clearPhone()
        binding.vwPhoneAuthorisation.setCallback(this)
        binding.vwPasswordReset.setResetCallback(this)
        binding.vwPasswordReset.initValidator()
        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(helpAction)
    }

    private fun proceedWithReset() {
        binding.vwEnterPhone.hideKeyboard()
        viewModel.sendPasswordResetRequest(mBody)
    }

    private fun submitNewPassword() {
        viewModel.resetPassword(mBody)
    }

    private fun submitAuthCode() {
        viewModel.verifyPasswordResetToken(mBody)
    }

    private fun showResetError(error: BaseResponse?) {
        // retry() runs for every error, but a null error shows nothing through ErrorHandler.
        retry()
        error?.let { ErrorHandler.handleError(this, it) }
    }

    override fun onBack() {
        AppDependencies.instance.analytics.logEvent(ResetPasswordCancelEvent)
        // Back from the code step returns to phone entry. From phone entry or the password step it
        // closes the activity, so there is no way back from password entry to code entry.
        when (step) {
            0 -> finish()
            1 -> {
                binding.actionBar.setTitle(StringIds.enterPhoneTitle)
                UiHelper.transitionForward(binding.vwEnterPhone, binding.vwPhoneAuthorisation)
                step = 0
            }
            else -> finish()
        }
    }

    override fun onSubmit(body: ResetPasswordData) {
        AppDependencies.instance.analytics.logEvent(ResetPasswordMeEvent)
        this.mBody = body
        proceedWithReset()
    }

    override fun onCodeEntered(authCode: String) {
        AppDependencies.instance.analytics.logEvent(ResetPasswordEnterCodeEvent)
        // Builds a new body from the stored phone and the code, so any other fields from the
        // submitted body are dropped.
        mBody = ResetPasswordData(mBody.phone, authCode)
        submitAuthCode()
    }

    override fun onResetPassword(password: String) {
        AppDependencies.instance.analytics.logEvent(ResetPasswordSaveEvent)
        // The body now carries phone, token and password; this needs mToken to have been set by a
        // PasswordTokenSuccess event.
        mBody = ResetPasswordData(mBody.phone, mToken.getResetToken(), password)
        submitNewPassword()
    }

    override fun onResendRequested() {
        AppDependencies.instance.analytics.logEvent(ResetPasswordAgainEvent)
        // A resend reuses the current body, which after onCodeEntered holds the phone and the last
        // code entered.
        proceedWithReset()
    }

    private val helpAction = ActionBarView.ActionListener { openHelp() }

    private fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        // At the password step the help screen shows the reset-password topic; at steps 0 and 1 it
        // shows the code topic.
        intent.putExtra("EXTRA_HELP_CODE",
            if (step == 2) HelpActivity.HelpCode.HELP_RESET_PASSWORD else HelpActivity.HelpCode.HELP_RESET_PASSWORD_CODE)
        startActivity(intent)
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.logoView.setImageBitmap(bitmap)
    }

    companion object {
        private val TAG = PasswordActivity::class.java.simpleName
        @JvmField
        val EXTRA_RESET = "$TAG.EXTRA_RESET"
    }

    override fun onBackPressed() {
        // The system back button goes through onBack, so it follows the same step rules and logs
        // the same cancel event.
        onBack()
    }
}
