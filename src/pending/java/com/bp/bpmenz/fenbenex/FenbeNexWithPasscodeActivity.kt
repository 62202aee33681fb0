package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import b3.BiometricAuthCallback
import com.bp.bpmenz.R
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import e2.Analytics
import e2.BiometricAuthEvent
import e2.PasscodeEntryScreen
import e2.PasscodeSubmitEvent
import g2.PaymentViewModel
import i4.FenbeNexPasscodeBinding
import o3.resource
import o3.text
import org.koin.android.ext.android.inject
import s3.OdometerDialog
import s3.OdometerDialogSpec.Button
import s3.OdometerDialogSpec.OdometerDialogConfig

class FenbeNexWithPasscodeActivity : FenbeNexBaseActivity(), PasscodeView.Callback {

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

    private val viewModel by inject<PaymentViewModel>()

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
     * message throws.
     */
    private val biometricCallback = BiometricAuthCallback(
        viewModel,
        {
            Analytics.instance().logger().logEvent(BiometricAuthEvent)
            requestAuthorization(
                it,
                pelneRoId,
                pelneRoTotalCents
            )
        },
        { state, message ->
            this.showPasscodeState(state, message.resolve(this@FenbeNexWithPasscodeActivity))
        },
        {
            OdometerDialog(this, it).show()
        },
        {
            Analytics.instance().logger().log(it.message!!, "W", TAG)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance().logger().logScreen(
            this,
            PasscodeEntryScreen
        )

        binding = FenbeNexPasscodeBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        pelneRoId = intent.getStringExtra("_EXTRA_BEVERAGE_ORDER_ID")
        pelneRoTotalCents = intent.getIntExtra("_EXTRA_BEVERAGE_ORDER_TOTAL_CENTS", 0)

        // Read after the two beverage extras so that pumpSelections is told whether a beverage
        // order is attached; a null beverage order id means fuel only.
        syvalioAction = intent.getSerializableExtra("_EXTRA_SYVALIO_ACTION") as SyvalioAction?
        binding.pumpSelections.setSelections(
            FenbeNexSessions.currentSession?.getPumps(),
            pelneRoId != null
        )

        binding.passcodeView.setCallback(this)

        // The our-shout background applies only when a session exists and is flagged; otherwise
        // the layout's default is kept.
        if (FenbeNexSessions.currentSession != null && FenbeNexSessions.currentSession!!.isOurShout()) {
            binding.backgroundView.background =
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

    override fun onPasscodeEntered(passcode: String) {
        Analytics.instance().logger().logEvent(PasscodeSubmitEvent)
        showLoading()
        setPasscode(passcode)
        requestAuthorization(
            passcode,
            pelneRoId,
            pelneRoTotalCents
        )
    }

    protected fun handleAuthResponse(response: BaseResponse?) {

        // Null or invalid responses are ignored here; the pending timeout is left running in that
        // case.
        if (response == null || !isResponseValid(response)) {
            return
        }

        handler.removeCallbacks(timeoutRunnable)

        // The timeout is cancelled before branching, so neither outcome can be overtaken by a
        // later timeout. A declined authorization ends the payment rather than offering another
        // try.
        if (isAuthorized(response)) {
            onAuthorized()
            showBiometricPrompt()
        } else {
            hideLoading()
            cancelPayment()
        }
    }

    private fun showPasscodeState(swirlState: pe.c_2.b_2, message: CharSequence?) {
        // A null message throws here, so every caller must resolve to non-null text.
        binding.passcodeView.setState(swirlState, message!!)
    }

    override fun handleApiError(response: BaseResponse) {
        // A missing apiError or field becomes an empty string, which matches no known code and
        // falls through to the retryable check or the generic dialog.
        val errorCode = response.apiError?.code ?: ""
        val errorMessage = response.apiError?.description ?: ""

        hideLoading()

        when {
            // Codes are compared ignoring case. A retry shows the error and returns the passcode
            // view to mode 4 so the user can enter the passcode again or use biometrics.
            errorCode.equals(ApiError.retryCode(), true) -> {
                showResponseError(response)
                binding.passcodeView.setViewMode(4)
                showBiometricPrompt()
            }

            // The response passed to showResponseError is null, so only the loading indicator is
            // hidden and the dialog carries the message.
            errorCode.equals(ApiError.failedCode(), true) -> {
                showResponseError(null)
                showPasscodeFailedDialog(errorMessage)
            }

            errorCode.equals(ApiError.incorrectCode(), true) -> {
                showResponseError(null)
                showIncorrectPasscodeDialog(errorMessage)
            }

            errorCode.equals(ApiError.authCode(), true) -> {
                // An auth code is passed to handleAuthResponse, which decides between authorized
                // and declined; loading has already been hidden above.
                handleAuthResponse(response)
            }
            isRetryable(response) -> {
                handleRetryableError(response)
            }

            else -> {
                hideLoading()
                showApiErrorDialog(response, null, null, null, null) { handleAuthResponse(response) }
                binding.passcodeView.setViewMode(4)
                showBiometricPrompt()
            }
        }
    }

    private fun showResponseError(response: BaseResponse?) {
        hideLoading()

        // Skipped when finishing, so no error UI is shown on an activity that is closing.
        if (response == null || isFinishing) {
            return
        }

        showError(response)
    }

    private fun showIncorrectPasscodeDialog(errorMessage: String) {
        val cfg = OdometerDialogConfig(
            title = resource(R.string.passflow_incorrect),
            message = text(errorMessage),
            icon = R.drawable.greenlight_popup_deprovisioned,
            positiveButton = Button(
                resource(R.string.ok),
                { true }
            )
        )

        OdometerDialog(this@FenbeNexWithPasscodeActivity, cfg).apply {
            setCancelable(false)
        }.show()
    }

    private fun showPasscodeFailedDialog(errorMessage: String) {
        val cfg = OdometerDialogConfig(
            title = text(getText(R.string.dialog_incorrect_passcode_title)),
            message = text(errorMessage),
            positiveButton = Button(
                resource(R.string.btn_okay),
                { true }
            ),
            negativeButton = Button(
                resource(R.string.btn_exit),
                {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        currentFocus?.let { view ->
                            hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                    Analytics.instance()
                        .logger().logMessage("passcode validation failed, canceled P@P")
                    cancelPayment()
                    true
                }),
            hasInput = true,
            inputHint = getString(R.string.dialog_incorrect_passcode_hint)
        )

        OdometerDialog(this, cfg).apply {
            // Not cancellable, so the user must either retry or exit; back or an outside tap
            // cannot skip the choice.
            setCancelable(false)
            // Submits the passcode typed into the dialog, or flags the empty input
            binding.confirmButton.setOnClickListener { confirmButton ->
                val passcode = currentPasscode

                // An empty input keeps the dialog open and shows an error; only a non-empty
                // passcode is submitted and closes it.
                if (passcode.isNotEmpty()) {
                    submitPasscode(passcode)
                    dismiss()
                    return@setOnClickListener
                }

                showEmptyError()
            }
        }.show()
    }

    private fun showBiometricPrompt() {
        // The prompt is shown only when the device supports biometrics and the user has enabled
        // them; a null LiveData value counts as disabled.
        if (viewModel.isBiometricAvailable() && viewModel.biometricEnabled.value == true) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_prompt_title))
                .setDescription(getString(R.string.fingerprint_prompt_description))
                .setAllowedAuthenticators(BIOMETRIC_STRONG)
                .setNegativeButtonText(getString(R.string.cancel))
                .setConfirmationRequired(false)
                .build()

            BiometricPrompt(
                this@FenbeNexWithPasscodeActivity,
                ContextCompat.getMainExecutor(this@FenbeNexWithPasscodeActivity),
                biometricCallback
            ).authenticate(promptInfo, BiometricPrompt.CryptoObject(viewModel.getCipher()))
        }
    }

    private fun submitPasscode(passcode: String) {
        showLoading()

        val session = FenbeNexSessions.currentSession!!
        val auth = session.getAuthorization()!!

        auth.setPasscode(passcode)

        // The passcode from the dialog goes onto the session's authorization here, so the first
        // argument is an empty string rather than the passcode itself. Both currentSession and its
        // authorization must be non-null or this throws.
        requestAuthorization(
            "",
            pelneRoId,
            pelneRoTotalCents
        )
    }

    override fun onSessionReset() {
    }
}
