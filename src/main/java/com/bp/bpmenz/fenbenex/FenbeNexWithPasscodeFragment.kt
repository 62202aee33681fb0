/*
 * Runs a payment authorisation screen that accepts either a typed pin or biometric login.
 * onCreateView reads pelneRoId and pelneRoTotalCents from the navigation arguments and binds the
 * selection view. The typed pin, a passcode re-entered in a dialog, and a successful biometric
 * callback all end in the inherited authorisePayment. Biometric login is offered on every resume
 * and again after some authorisation errors. It is offered only when the repository reports
 * biometrics available, passcodeState is true and a cipher exists. onAuthorisationError sorts
 * server failures by error code into dialogs, a fresh prompt or closing the screen.
 */
package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavArgsLazy
import app.account.AccountRepository
import app.base.BiometricLoginCallback
import app.common.literal
import app.common.resource
import app.databinding.PumpSelectionBinding2
import navargs.ActionIntent
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PasscodePicScreen
import com.bp.bpmenz.app.FenbeNexFingerprintEvent
import com.bp.bpmenz.app.FenbeNexPasscodeEvent
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import fingerprint.FingerprintIconView
import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.DialogModel.ButtonSpec
import logging.Logger

class FenbeNexWithPasscodeFragment : FenbeNexAuthorisationFragment(), PasscodeView.PasscodeCallback {

    companion object {
        internal val TAG = FenbeNexWithPasscodeFragment::class.java.simpleName
    }

    private lateinit var authorisationBinding: PumpSelectionBinding2
    /**
     * These two fields are copied from the arguments in onCreateView. Before that they hold null
     * and 0, and any authorisation path would pass those values on.
     */
    private var pelneRoId : String? = null
    private var pelneRoTotalCents : Int = 0

    /**
     * This must stay declared above biometricCallback. That property's initializer reads it while
     * the fragment is being constructed, so the repository is resolved at construction rather than
     * on first use.
     */
    private val accountRepository : AccountRepository by lazy {
        BiometricHelperProvider(this)()
    }
    /**
     * The arguments are read only on first access. FragmentArgumentsProvider throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    private val actionIntent : ActionIntent by NavArgsLazy(ActionIntent::class, FragmentArgumentsProvider(this))

    override val syvalioAction: SyvalioAction by lazy {
        actionIntent.syvalioAction
    }

    /**
     * This listener is registered on the action bar in onResume and dropped in onPause. It opens
     * HelpActivity with the passcode-entry help code.
     */
    private val actionListener = com.bp.bpmenz.common.views.ActionBarView.ActionListener {
        val intent = Intent(requireContext(), com.bp.bpmenz.help.HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", com.bp.bpmenz.help.HelpActivity.HelpCode.HELP_PAP_PASSCODE_ENTRY)
        startActivity(intent)
    }

    /**
     * The lambdas are, in order: the success handler, which pays with the value the callback
     * supplies; passcode-view state updates; dialogs; and error logging.
     */
    private val biometricCallback = BiometricLoginCallback(
        accountRepository,
        {
            AppDependencies.container.analytics.logEvent(FenbeNexFingerprintEvent)
            authorisePayment(it, pelneRoId, pelneRoTotalCents)
        },
        { state, message -> setPasscodeState(state, message.resolveText(requireContext())) },
        { BasicDialog(requireContext(), it).show() },
        ErrorLogAction
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val analytics = AppDependencies.container.analytics
        analytics.setCurrentScreen(requireActivity(), PasscodePicScreen)

        authorisationBinding = PumpSelectionBinding2.inflate(inflater)

        pelneRoId = actionIntent.pelneRoId
        pelneRoTotalCents = actionIntent.pelneRoTotalCents
        Logger.log("beverage $pelneRoId $pelneRoTotalCents")

        // The second argument is true only when the arguments carried a pelneRoId.
        authorisationBinding.pumpSelections.bindSelection(
            viewModel.session?.fenbeNexSelection,
            pelneRoId != null
        )
        authorisationBinding.passcodeView.setCallback(this)

        // The promo background is applied only when a session exists and its
        // isOurShoutPromoApplicable flag is set.
        if (viewModel.session != null) {
            if (viewModel.session!!.isOurShoutPromoApplicable) {
                authorisationBinding.pumpContainer
                    .background = ResourcesCompat.getDrawable(resources,
                    com.bp.bpmenz.R.drawable.background_our_shout_promo,
                    null)
            }
        }

        return authorisationBinding.root
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, which registers the back and action callbacks again. The
        // action bar holds no callbacks while the fragment is paused.
        authorisationBinding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        authorisationBinding.actionBar.backCallback = this
        authorisationBinding.actionBar.setActionCallback(actionListener)
        // The prompt is shown again on every resume, including a return from HelpActivity.
        showBiometricPrompt()
    }

    override fun onAuthorisationError(response: BaseResponse) {
        // A response without apiError yields empty strings rather than null, so the comparisons
        // below never see null.
        val errorCode = response.apiError?.errorCode ?: ""
        val errorMessage = response.apiError?.errorMessage ?: ""

        // retry() runs before every branch, whatever the error code.
        retry()

        // Codes are matched ignoring case, and the first match wins. Session expiry is checked
        // only after none of the four codes match.
        if (errorCode.equals(ApiError.pumpErrorCode(), ignoreCase = true)) {
            retryAndDisplayError(response)
            authorisationBinding.passcodeView.viewMode = 4
            showBiometricPrompt()
        } else if (errorCode.equals(ApiError.incorrectPasscodeCode(), ignoreCase = true)) {
            retryAndDisplayError(null)
            showIncorrectPasscodeDialog(errorMessage)
        } else if (errorCode.equals(ApiError.basicErrorCode(), ignoreCase = true)) {
            retryAndDisplayError(null)
            showBasicErrorDialog(errorMessage)
        } else if (errorCode.equals(ApiError.authorisationErrorCode(), ignoreCase = true)) {
            handleAuthorisationError(response)
        } else if (isSessionExpiredError(response)) {
            handleSessionExpired(response)
        } else {
            retry()
            // Dismissing this dialog runs handleAuthorisationError. That method acts only when the
            // response is a cancelable error.
            showErrorDialog(response, null, null, null, null, DialogInterface.OnDismissListener {
                handleAuthorisationError(response)
            })
            authorisationBinding.passcodeView.viewMode = 4
            showBiometricPrompt()
        }
    }

    private fun handleAuthorisationError(error: BaseResponse?) {
        // A null or non-cancelable error is ignored here, so the screen stays as it is.
        if (error == null || !isCancelableError(error)) return

        Logger.log("PIC auth error " + error.errorMessage)
        // The pending timeout job is cancelled so that it cannot fire after this error has been
        // handled.
        timeoutJob?.cancel()

        // A specific error keeps the user on this screen and offers biometrics again. Any other
        // cancelable error closes the screen.
        if (isSpecificError(error)) {
            showGenericError()
            showBiometricPrompt()
        } else {
            retry()
            closeScreen()
        }
    }

    private fun retryAndDisplayError(error: BaseResponse?) {
        retry()
        if (error != null) {
            displayErrorDialog(error)
        }
    }

    private fun showBasicErrorDialog(message: String) {
        val dialog = BasicDialog(requireContext(), DialogModel.Basic(
            titleText = resource(com.bp.bpmenz.R.string.dialog_error_title),
            content = literal(message),
            iconDrawableResourceId = com.bp.bpmenz.R.drawable.ic_dialog_error,
            positiveButton = ButtonSpec(resource(com.bp.bpmenz.R.string.dialog_ok_button)) { true },
        ))
        // Back and outside taps cannot dismiss this dialog, so the user has to press OK.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showIncorrectPasscodeDialog(message: String) {
        val model = DialogModel.Basic(
            titleText = literal(getText(com.bp.bpmenz.R.string.dialog_incorrect_passcode_title)),
            content = literal(message),
            positiveButton = ButtonSpec(resource(com.bp.bpmenz.R.string.dialog_try_again_button)) { true },
            negativeButton = ButtonSpec(resource(com.bp.bpmenz.R.string.dialog_cancel_button)) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                AppDependencies.container.analytics.logMessage("passcode validation failed, canceled P@P")
                closeScreen()
                true
            },
            hintText = getString(com.bp.bpmenz.R.string.dialog_incorrect_passcode_hint),
            showInput = true,
        )
        val dialog = BasicDialog(requireContext(), model)
        dialog.setCancelable(false)

        // This replaces the button's click listener. Empty input only clears the field and keeps
        // the dialog open. Non-empty input authorises with that passcode and then dismisses the
        // dialog.
        dialog.binding.positiveButton.setOnClickListener {
            val passcode = dialog.getInputText()
            if (passcode.isNotEmpty()) {
                authoriseWithPasscode(passcode)
                dialog.dismiss()
            } else {
                dialog.clearInput()
            }
        }
        dialog.show()
    }

    private fun showBiometricPrompt() {
        // This method returns without any prompt when biometrics are unavailable, when
        // passcodeState is false or when getCipher returns null.
        if (!accountRepository.isBiometricAvailable()) return

        if (accountRepository.passcodeState.value) {
            // A CryptoObject prompt needs BIOMETRIC_STRONG, and without a device-credential
            // authenticator a negative button text is required. setConfirmationRequired(false)
            // lets a passive biometric succeed without an extra confirm tap.
            val biometricPrompt = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(com.bp.bpmenz.R.string.biometric_title))
                .setNegativeButtonText(getString(com.bp.bpmenz.R.string.biometric_negative_button))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setSubtitle(getString(com.bp.bpmenz.R.string.biometric_subtitle))
                .setConfirmationRequired(false)
                .build()

            // The callback runs on the main executor, so its handlers can update views directly.
            accountRepository.getCipher()?.let {
                BiometricPrompt(this,
                    ContextCompat.getMainExecutor(requireContext()),
                    biometricCallback
                ).authenticate(biometricPrompt, BiometricPrompt.CryptoObject(it))
            }
        }
    }

    private fun setPasscodeState(state: FingerprintIconView.FingerprintState, message: CharSequence?) {
        // The message must be non-null; the !! throws NullPointerException otherwise.
        authorisationBinding.passcodeView.setFingerprintState(state, message!!)
    }

    private fun authoriseWithPasscode(password: String) {
        hideLoading()
        // Both the session and its sessionAuthorization must be non-null here. The password is
        // written onto that shared object, and the first argument is empty, unlike the pin path.
        val authorisation = viewModel.session!!.sessionAuthorization!!
        authorisation.password = password
        authorisePayment("", pelneRoId, pelneRoTotalCents)
    }

    override fun onPinSubmitted(pin: String) {
        AppDependencies.container.analytics.logEvent(FenbeNexPasscodeEvent)
        hideLoading()
        // The pin is handed to setPelneRoId before the payment request is made.
        setPelneRoId(pin)
        // This is the same authorisePayment call that the biometric success handler makes, with
        // the same pelneRo values.
        authorisePayment(pin, pelneRoId, pelneRoTotalCents)
    }

    override fun onPinMismatch() {
        // not implemented
    }
}
