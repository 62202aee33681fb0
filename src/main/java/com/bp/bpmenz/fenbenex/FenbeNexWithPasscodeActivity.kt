package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.account.AccountRepository
import app.base.BiometricLoginCallback as BiometricAuthCallback
import com.bp.bpmenz.R
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexFingerprintEvent as BiometricAuthEvent
import com.bp.bpmenz.app.FenbeNexPasscodeEvent as PasscodeSubmitEvent
import com.bp.bpmenz.app.PasscodePicScreen as PasscodeEntryScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import app.databinding.PumpSelectionBinding2 as FenbeNexPasscodeBinding
import app.common.resource
import app.common.literal as text
import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.DialogModel.ButtonSpec as Button
import fingerprint.FingerprintIconView
import org.koin.android.ext.android.inject

class FenbeNexWithPasscodeActivity : FenbeNexBaseActivity(), PasscodeView.PasscodeCallback, ActionBarView.BackListener {

    companion object {
        private val TAG: String = FenbeNexWithPasscodeActivity::class.java.simpleName

        fun createIntent(
            context: Context,
            syvalioAction: SyvalioAction?,
            pelneRoId: String?,
            pelneRoTotalCents: Int
        ): Intent = Intent(context, FenbeNexWithPasscodeActivity::class.java).apply {
            putExtra("_EXTRA_SYVALIO_ACTION", syvalioAction)
            putExtra("_EXTRA_BEVERAGE_ORDER_ID", pelneRoId)
            putExtra("_EXTRA_BEVERAGE_ORDER_TOTAL_CENTS", pelneRoTotalCents)
        }
    }

    private val viewModel by inject<AccountRepository>()

    private var pelneRoId: String? = null
    private var pelneRoTotalCents: Int = 0

    private lateinit var binding: FenbeNexPasscodeBinding

    private val actionBarCallback = ActionBarView.ActionCallback {
        val intent = Intent(this, HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_PASSCODE_ENTRY)
        this.startActivity(intent)
    }

    /**
     * The callbacks map, in order: success starts authorization, state changes update the passcode
     * view, a config shows a dialog, and a failure is logged as a warning. A failure with a null
     * message is logged by its string form.
     */
    private val biometricCallback by lazy {
        BiometricAuthCallback(
            viewModel,
            {
                AppDependencies.instance.analytics.logEvent(BiometricAuthEvent)
                authorisePayment(
                    it,
                    pelneRoId,
                    pelneRoTotalCents
                )
            },
            { state, message ->
                this.showPasscodeState(state, message.resolveText(this@FenbeNexWithPasscodeActivity))
            },
            {
                BasicDialog(this, it).show()
            },
            {
                AppDependencies.instance.analytics.logMessage(it.message ?: it.toString(), "W", TAG)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(
            this,
            PasscodeEntryScreen
        )

        binding = FenbeNexPasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pelneRoId = intent.getStringExtra("_EXTRA_BEVERAGE_ORDER_ID")
        pelneRoTotalCents = intent.getIntExtra("_EXTRA_BEVERAGE_ORDER_TOTAL_CENTS", 0)

        // Read after the two beverage extras so that pumpSelections is told whether a beverage
        // order is attached; a null beverage order id means fuel only.
        syvalioAction = intent.getSerializableExtra("_EXTRA_SYVALIO_ACTION") as SyvalioAction?
        binding.pumpSelections.bindSelection(
            session?.fenbeNexSelection,
            pelneRoId != null
        )

        binding.passcodeView.setCallback(this)

        // The our-shout background applies only when a session exists and is flagged; otherwise
        // the layout's default is kept.
        if (session != null && session!!.isOurShoutPromoApplicable) {
            binding.pumpContainer.background =
                ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
        }
    }

    override fun onPause() {
        super.onPause()
        // The action bar is released on pause and its callbacks set again in onResume, so it holds
        // no callbacks while the activity is in the background.
        binding.actionBar.release()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(actionBarCallback)
        // The biometric prompt is requested on every resume, so returning from help or another
        // screen asks for biometrics again when they are enabled.
        showBiometricPrompt()

    }

    override fun onBack() {
        finish()
    }

    override fun onPinSubmitted(passcode: String) {
        AppDependencies.instance.analytics.logEvent(PasscodeSubmitEvent)
        authorisePayment(
            passcode,
            pelneRoId,
            pelneRoTotalCents
        )
    }

    override fun onPinMismatch() {
    }

    protected fun handleAuthResponse(response: BaseResponse?) {

        // Null responses and errors that leave the session open are ignored here.
        if (response == null || !isCancelableError(response)) {
            return
        }

        // A declined authorization ends the payment rather than offering another try; a missing
        // card gets the generic error.
        if (isSpecificError(response)) {
            showGenericError()
            showBiometricPrompt()
        } else {
            retry()
            finish()
        }
    }

    private fun showPasscodeState(swirlState: FingerprintIconView.FingerprintState, message: CharSequence?) {
        // A null message throws here, so every caller must resolve to non-null text.
        binding.passcodeView.setFingerprintState(swirlState, message!!)
    }

    override fun onAuthorisationError(response: BaseResponse) {
        // A missing apiError or field becomes an empty string, which matches no known code and
        // falls through to the session expiry check or the generic dialog.
        val errorCode = response.apiError?.code ?: ""
        val errorMessage = response.apiError?.message ?: ""

        retry()

        when {
            // Codes are compared ignoring case. A pump error shows the error and returns the
            // passcode view to mode 4 so the user can enter the passcode again or use biometrics.
            errorCode.equals(ApiError.pumpErrorCode(), true) -> {
                showResponseError(response)
                binding.passcodeView.viewMode = 4
                showBiometricPrompt()
            }

            // The response passed to showResponseError is null, so only the loading indicator is
            // hidden and the dialog carries the message.
            errorCode.equals(ApiError.incorrectPasscodeCode(), true) -> {
                showResponseError(null)
                showPasscodeFailedDialog(errorMessage)
            }

            errorCode.equals(ApiError.basicErrorCode(), true) -> {
                showResponseError(null)
                showIncorrectPasscodeDialog(errorMessage)
            }

            errorCode.equals(ApiError.authorisationErrorCode(), true) -> {
                // An authorisation code is passed to handleAuthResponse, which decides whether
                // the payment ends; loading has already been hidden above.
                handleAuthResponse(response)
            }
            isSessionExpiredError(response) -> {
                showErrorDialog(response, null, null, null, null) { finish() }
            }

            else -> {
                showErrorDialog(response, null, null, null, null) { handleAuthResponse(response) }
                binding.passcodeView.viewMode = 4
                showBiometricPrompt()
            }
        }
    }

    private fun showResponseError(response: BaseResponse?) {
        retry()

        // Skipped when finishing, so no error UI is shown on an activity that is closing.
        if (response == null || isFinishing) {
            return
        }

        showError(response)
    }

    private fun showIncorrectPasscodeDialog(errorMessage: String) {
        val cfg = DialogModel.Basic(
            title = resource(R.string.dialog_error_title),
            message = text(errorMessage),
            icon = R.drawable.ic_dialog_error,
            positiveButton = Button(
                resource(R.string.dialog_ok_button),
                { true }
            )
        )

        BasicDialog(this@FenbeNexWithPasscodeActivity, cfg).apply {
            setCancelable(false)
        }.show()
    }

    private fun showPasscodeFailedDialog(errorMessage: String) {
        val cfg = DialogModel.Basic(
            title = text(getText(R.string.dialog_incorrect_passcode_title)),
            message = text(errorMessage),
            positiveButton = Button(
                resource(R.string.dialog_try_again_button),
                { true }
            ),
            negativeButton = Button(
                resource(R.string.dialog_cancel_button),
                {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        currentFocus?.let { view ->
                            hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                    AppDependencies.instance.analytics.logMessage("passcode validation failed, canceled P@P")
                    finish()
                    true
                }),
            hasInput = true,
            inputHint = getString(R.string.dialog_incorrect_passcode_hint)
        )

        BasicDialog(this, cfg).apply {
            // Not cancellable, so the user must either retry or exit; back or an outside tap
            // cannot skip the choice.
            setCancelable(false)
            // Submits the passcode typed into the dialog, or flags the empty input
            binding.positiveButton.setOnClickListener { confirmButton ->
                val passcode = getInputText()

                // An empty input keeps the dialog open; only a non-empty passcode is submitted and
                // closes it.
                if (passcode.isNotEmpty()) {
                    submitPasscode(passcode)
                    dismiss()
                    return@setOnClickListener
                }

                clearInput()
            }
        }.show()
    }

    private fun showBiometricPrompt() {
        // The prompt is shown only when the device supports biometrics and the user has enabled
        // them.
        if (viewModel.isBiometricAvailable() && viewModel.passcodeState.value) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_title))
                .setSubtitle(getString(R.string.biometric_subtitle))
                .setAllowedAuthenticators(BIOMETRIC_STRONG)
                .setNegativeButtonText(getString(R.string.biometric_negative_button))
                .setConfirmationRequired(false)
                .build()

            viewModel.getCipher()?.let {
                BiometricPrompt(
                    this@FenbeNexWithPasscodeActivity,
                    ContextCompat.getMainExecutor(this@FenbeNexWithPasscodeActivity),
                    biometricCallback
                ).authenticate(promptInfo, BiometricPrompt.CryptoObject(it))
            }
        }
    }

    private fun submitPasscode(passcode: String) {
        // Both session and its authorization must be non-null or this throws. The passcode from
        // the dialog goes onto the session's authorization as its password, so the first argument
        // is an empty string rather than the passcode itself.
        val auth = session!!.sessionAuthorization!!

        auth.password = passcode

        authorisePayment(
            "",
            pelneRoId,
            pelneRoTotalCents
        )
    }
}
