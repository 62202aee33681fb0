/*
 * Takes a pump-selection passcode, either typed or confirmed by biometrics, and sends it for
 * authorisation through the inherited submitAuthorisation. Typed PINs arrive through the
 * PasscodeView callback. A strong-biometric prompt is offered on start and after some failures,
 * and BiometricLoginCallback submits the value it yields on success. Failures return through
 * onAuthorisationFailed, which matches the API error code regardless of case and chooses a dialog,
 * a retry, a fallback biometric prompt or finishing the activity. The view binding is assigned in
 * onCreateView, and every later view step depends on it.
 */
package com.bp.bpmenz.payincarsn

import app.account.AccountRepository
import fingerprint.FingerprintIconView
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.base.BiometricLoginCallback
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PasscodePicScreen
import com.bp.bpmenz.app.FenbeNexFingerprintEvent
import com.bp.bpmenz.app.FenbeNexPasscodeEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import app.common.literal
import app.common.resource
import app.databinding.PumpSelectionsScreenBinding
import design.R
import dialogs.BasicDialog
import dialogs.DialogModel
import javax.crypto.Cipher
import org.koin.android.ext.android.inject

class FenbeNexSnPasscodeFragment : FenbeNexSnAuthorisationFragment(), PasscodeView.PasscodeCallback {

    /**
     * Supplies the biometric availability check, the passcode-state flag read by
     * offerBiometricPrompt and the cipher that the biometric prompt is bound to.
     */
    private val injectedService: AccountRepository by inject()
    private lateinit var authorisationBinding: PumpSelectionsScreenBinding
    private var nozzleNumber = 0
    private var pumpId: String? = null

    /**
     * Registered in onStart as the action bar's action callback, not its back callback; it opens
     * the passcode-entry help screen.
     */
    private val backAction = ActionBarView.ActionListener {
        this.openHelp()
    }

    /**
     * Built with the fragment, but its lambdas call requireContext only when they run, so they
     * need an attached fragment. On success the value handed to onSuccess is submitted as the
     * passcode with the current pelneRoId and a zero total. Failures are only logged, at level "W"
     * under TAG.
     */
    private val biometricHelper: BiometricLoginCallback = BiometricLoginCallback(accountRepository = injectedService, onSuccess = {
        AppDependencies.factory.get().analytics.logEvent(FenbeNexFingerprintEvent)
        this.submitAuthorisation(passcode = it, pelneRoId = pelneRoId, pelneRoTotalCents = 0)
    }, changeSwirlStateCallback = { biometricState, status ->
        updatePasscodeView(biometricState, status.resolveText(this.requireContext()))
    }, showDialogCallback = { BasicDialog(this.requireContext(), it).show() }, onFailure = { throwable: Throwable ->
        AppDependencies.factory.get().analytics.logMessage(throwable.message ?: throwable.toString(), "W", TAG)
    })

    private fun updatePasscodeView(fingerprintState: FingerprintIconView.FingerprintState, status: CharSequence?) {
        // The !! throws if the status resolves to null text.
        authorisationBinding.passcode.setFingerprintState(fingerprintState, status!!)
    }

    /**
     * The retry always happens; the error dialog appears only for a non-null response, so callers
     * pass null when they want just the retry.
     */
    private fun showGenericError(baseResponse: BaseResponse?) {
        retry()
        baseResponse?.let { displayErrorDialog(it) }
    }

    private fun showWarningDialog(message: String) {
        val dialog = BasicDialog(requireContext(), DialogModel.Basic(
                title = resource(R.string.warning_dialog_title),
                message = literal(message),
                upperButton = DialogModel.ButtonSpec(
                        label = resource(R.string.warning_dialog_button),
                        callback = { true }
                ),
                lowerRes = R.drawable.warning_dialog_icon
        ))
        // Non-cancelable, so back presses and outside taps don't close the warning.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showIncorrectPasscodeDialog(errorMessage: String) {
        val dialog = BasicDialog(requireContext(), DialogModel.Basic(
                title = literal(getText(R.string.dialog_incorrect_passcode_title)),
                message = literal(errorMessage),
                upperButton = DialogModel.ButtonSpec(
                        label = resource(R.string.dialog_incorrect_passcode_positive),
                        callback = { true }
                ),
                lowerButton = DialogModel.ButtonSpec(
                        label = resource(R.string.dialog_incorrect_passcode_cancel),
                        callback = {
                            AppDependencies.factory.get().analytics.logMessage("passcode validation failed, canceled P@P")
                            finishActivity()
                            true
                        }
                ),
                requiresInput = true,
                inputHint = getString(R.string.dialog_incorrect_passcode_hint)
        ))
        dialog.setCancelable(false)
        // Replaces the positive button's click listener after construction, so tapping it runs
        // onDialogConfirm and reads the typed input.
        dialog.binding.positiveButton.setOnClickListener {
            onDialogConfirm(dialog)
        }
        dialog.show()
    }

    /**
     * Empty input clears the field and leaves the dialog open. Input such as "abc" is submitted as
     * the password, and then the dialog is dismissed.
     */
    private fun onDialogConfirm(
            dialog: BasicDialog
    ) {
        val input = dialog.getInputText()
        if (input.isNotEmpty()) {
            submitPassword(input)
            dialog.dismiss()
        } else {
            dialog.clearInput()
        }
    }

    /**
     * Branches are checked top to bottom and the first match wins. A code that equals
     * ApiError.PASSWORD_INCORRECT except for letter case still takes the incorrect-passcode
     * branch. FENBENEX_ERROR is tested before the generic retryable check.
     */
    override fun onAuthorisationFailed(baseResponse: BaseResponse) {
        // orEmpty turns a missing apiError into a non-null string, so the equals calls below never
        // see null.
        val errorCode = baseResponse.apiError?.code.orEmpty()
        val errorMessage = baseResponse.apiError?.message.orEmpty()
        retry()
        when {
            errorCode.equals(ApiError.PASSWORD_NO_ATTEMPTS, true) -> {
                showGenericError(baseResponse)
                authorisationBinding.passcode.viewMode = 4
                offerBiometricPrompt()
            }
            errorCode.equals(ApiError.PASSWORD_INCORRECT, true) -> {
                showGenericError(null)
                showIncorrectPasscodeDialog(errorMessage)
            }
            errorCode.equals(ApiError.PASSWORD_PREV, true) -> {
                showGenericError(null)
                showWarningDialog(errorMessage)
            }
            errorCode.equals(ApiError.FENBENEX_ERROR, true) -> {
                handleAuthError(baseResponse)
            }
            hasRetryableCode(baseResponse) -> {
                handleRetryableError(baseResponse)
            }
            else -> {
                retry()
                // The dismiss listener runs handleAuthError once this dialog closes, so the
                // blocking-error handling waits for the user.
                showErrorDialog(baseResponse, null, null, null, null, DialogInterface.OnDismissListener { handleDialogDismiss(baseResponse, it) })
                authorisationBinding.passcode.viewMode = 4
                offerBiometricPrompt()
            }
        }
    }

    /**
     * Does nothing for a null response or when hasBlockingError is false. Otherwise the pending
     * timeout job is cancelled first, so it can't fire after the failure has been handled here.
     */
    private fun handleAuthError(baseResponse: BaseResponse?) {
        baseResponse?.let { e ->
            if (hasBlockingError(e)) {
                timber.log.Timber.e("PIC auth error ${baseResponse.errorMessage}")
                timeoutJob?.cancel()

                // With another error present, the user gets the failure dialog and a biometric
                // retry; without one, the screen retries and closes the activity.
                if (hasOtherError(e)) {
                    showFailureDialog()
                    offerBiometricPrompt()
                } else {
                    retry()
                    finishActivity()
                }
            }
        }
    }

    private fun handleDialogDismiss(baseResponse: BaseResponse, dialogInterface: DialogInterface) {
        handleAuthError(baseResponse)
    }

    private fun offerBiometricPrompt() {
        // The prompt appears only when the device supports biometrics and the user enabled
        // biometric login.
        if (injectedService.isBiometricAvailable() && injectedService.passcodeState.value) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_prompt_title))
                    .setDescription(getString(R.string.biometric_prompt_description))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    .setNegativeButtonText(getString(R.string.biometric_prompt_negative))
                    .setConfirmationRequired(false)
                    .build()
            // No cipher means no prompt. The CryptoObject ties a successful authentication to this
            // cipher, and results are delivered on the main thread.
            val cipher: Cipher? = injectedService.getCipher()
            cipher?.let {
                val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), biometricHelper)
                biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
            }
        }
    }

    private fun submitPassword(passwordToSubmit: String) {
        // Hides the loading state before the submission starts.
        hideLoading()

        // The password is stored on the session's authorization before submitting with an empty
        // passcode. The !! calls throw if either the session or its authorization is missing.
        viewModel.currentSession!!.sessionAuthorization!!.password = passwordToSubmit

        submitAuthorisation(passcode = "", pelneRoId = pelneRoId, pelneRoTotalCents = 0)
    }

    override fun onPinSubmitted(passcode: String) {
        AppDependencies.factory.get().analytics.logEvent(FenbeNexPasscodeEvent)

        hideLoading()
        // The passcode is also passed to setPelneRoId before submission.
        pelneRoId = passcode
        // Because pelneRoId was just overwritten, the typed passcode is sent as both arguments.
        submitAuthorisation(passcode = passcode, pelneRoId = pelneRoId, pelneRoTotalCents = 0)
    }

    override fun onPinMismatch() {
        // Not used on this screen
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        AppDependencies.factory.get().analytics.setCurrentScreen(requireActivity(), PasscodePicScreen)

        // Must run before anything touches authorisationBinding, which is lateinit and throws if
        // read earlier.
        authorisationBinding = PumpSelectionsScreenBinding.inflate(inflater)

        // The session may be null, in which case a null selection is passed to setImages.
        authorisationBinding.pumpSelections.setImages(viewModel.currentSession?.fenbeNexSelection)

        authorisationBinding.passcode.setCallback(this)

        return authorisationBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the action bar callbacks, which reference this fragment, once its view is gone.
        authorisationBinding.actionBar.clearCallbacks()
    }

    /**
     * Callbacks are attached again on every start. The biometric prompt is also offered each time,
     * for example when returning from the help screen.
     */
    override fun onStart() {
        super.onStart()
        authorisationBinding.actionBar.setBackCallback(this)
        authorisationBinding.actionBar.setActionCallback(backAction)
        offerBiometricPrompt()
    }

    private fun openHelp() {
        startActivity(Intent(requireContext(), HelpActivity::class.java).apply {
            // HelpActivity receives the passcode-entry help code under the "EXTRA_HELP_CODE"
            // extra.
            putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_PASSCODE_ENTRY)
        })
    }

    companion object {
        /**
         * Used as the log tag when a biometric failure is logged.
         */
        private val TAG: String = FenbeNexSnPasscodeFragment::class.java.simpleName
    }
}
