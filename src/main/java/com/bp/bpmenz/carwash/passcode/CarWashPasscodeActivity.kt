/*
 * Takes the passcode or biometric confirmation for a car wash purchase, hands it to
 * CarWashPasscodeViewModel, and reacts to the PasscodeEvent values that the view model emits. The
 * order id, the order and an optional site phone number arrive as intent extras written by
 * createIntent, and they are read once when the view model is built. onCreate binds the layout,
 * connects the passcode view's submit callback and starts observing. Every onResume calls
 * requestBiometricAuth. A ShowBiometricPrompt event then opens the system prompt, whose results go
 * to the view model's passcodeController.
 */
package com.bp.bpmenz.carwash.passcode

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.common.literal
import app.common.resource
import app.databinding.PasscodeScreenBinding
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CarWashPasscodeScreen
import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.carwash.CarWashPurchase
import dialogs.BasicDialog
import dialogs.DialogModel
import javax.crypto.Cipher
import fingerprint.FingerprintIconView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R

class CarWashPasscodeActivity : BaseActivity() {
    /**
     * The lambda reads the launching intent when viewModel is first used, so the activity must be
     * started with the extras from createIntent. parametersOf passes the values in this order:
     * order id, order, phone number.
     */
    private val viewModel : CarWashPasscodeViewModel by viewModel {
        val orderId = intent.getStringExtra(_EXTRA_ORDER_ID)
        val order = intent.getParcelableExtra<CarWashPurchase>(_EXTRA_ORDER)
        // This may be null because createIntent accepts a nullable phone number. getStringExtra
        // also returns null for a missing key.
        val sitePhoneNumber = intent.getStringExtra(_EXTRA_CAR_WASH_PHONE_NUMBER)
        parametersOf(orderId, order, sitePhoneNumber)
    }

    /**
     * Holds only the latest dialog so that onDestroy can dismiss it. Assigning a new dialog
     * replaces the reference without dismissing the earlier one.
     */
    private var dialog: Dialog? = null

    private val appSession: AnalyticsManager by inject()

    private lateinit var binding: PasscodeScreenBinding

    companion object IntentFactory {
        private const val _EXTRA_ORDER_ID: String = "_EXTRA_ORDER_ID"
        private const val _EXTRA_ORDER: String = "_EXTRA_ORDER"
        private const val _EXTRA_CAR_WASH_PHONE_NUMBER: String = "_EXTRA_CAR_WASH_PHONE_NUMBER"

        /**
         * Writes the same three keys that the viewModel block reads back.
         */
        fun createIntent(packageContext: Context, orderId : String, order: CarWashPurchase, sitePhoneNum: String?) = Intent(packageContext, CarWashPasscodeActivity::class.java)
            .apply {
                putExtra(_EXTRA_ORDER_ID, orderId)
                putExtra(_EXTRA_ORDER, order)
                putExtra(_EXTRA_CAR_WASH_PHONE_NUMBER, sitePhoneNum)
            }

    }

    private fun showPasscodeState(state: FingerprintIconView.FingerprintState, message: CharSequence) {
        binding.passcodeView.setFingerprintState(state, message)
    }

    /**
     * ShowError, ShowDialog and HideProgress all go through this before anything else is handled.
     */
    private fun setPasscodeViewMode(){
        binding.passcodeView.viewMode = 4
    }

    /**
     * Opens an input dialog for a password. The negative button ends the screen with
     * RESULT_CANCELED. The text goes to confirmPasswordPurchase, which is a different call from
     * the confirmPasscodePurchase used for the PIN.
     */
    private fun showIncorrectPasscodeDialog(message: String){
        dialog = BasicDialog(
            this, DialogModel.Basic(
                titleText = literal(getText(R.string.dialog_incorrect_passcode_title)),
                message = literal(message),
                positiveButton = DialogModel.ButtonSpec(resource(R.string.dialogPositiveButton)) { true },
                negativeButton = DialogModel.ButtonSpec(resource(R.string.dialogNegativeButton)) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    true
                },
                hasInput = true,
                inputHint = getString(R.string.dialog_incorrect_passcode_hint)
            )
        ).apply {
            // Back presses and outside touches cannot close the dialog, so the user has to press
            // one of its buttons.
            setCancelable(false)
            // Submits the entered password, or flags the empty input
            binding.positiveButton.setOnClickListener { _ ->
                val inputText = getInputText()
                if(inputText.isNotEmpty())
                    viewModel.confirmPasswordPurchase(inputText)
                else
                    binding.input.error = getString(R.string.dialog_incorrect_passcode_hint)
                dismiss()
            }
            show()
        }
    }

    /**
     * Only strong biometrics are accepted, so androidx requires a negative button text. Skipping
     * confirmation lets passive methods finish without an extra tap.
     */
    private fun showBiometricPrompt(cipher: Cipher) {
        val biometricPrompt = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometricPromptTitle))
            .setSubtitle(getString(R.string.biometricPromptSubtitle))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(getString(R.string.biometricNegativeButtonText))
            .setConfirmationRequired(false)
            .build()
        // The CryptoObject ties the authentication to this cipher. Callbacks run on the main
        // thread and go to the view model's passcodeController.
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), viewModel.passcodeController)
            .authenticate(biometricPrompt, BiometricPrompt.CryptoObject(cipher))
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) { isLoading ->
            when (isLoading) {
                true -> hideLoading()
                else -> retry()
            }
        }

        // This observer is scoped to the activity's lifecycle, and each event type has its own
        // branch.
        viewModel.events.observe(this) { event ->
            when (event) {
                is PasscodeEvent.ShowError -> {
                    setPasscodeViewMode()
                    handleError(event.error)
                }
                is PasscodeEvent.ShowDialog -> {
                    setPasscodeViewMode()
                    dialog = BasicDialog(this, event.dialog).apply { show() }}
                is PasscodeEvent.GoToCompletePage -> {
                    // Calling finish after starting the voucher screen removes the passcode screen
                    // from the back stack.
                    startActivity(PurchaseCarWashVoucherActivity.createIntent(this, event.carWashVoucher, event.sitePhoneNumber))
                    finish()
                }
                is PasscodeEvent.RequestPassword -> { showIncorrectPasscodeDialog(event.message) }
                is PasscodeEvent.HideProgress -> { setPasscodeViewMode() }
                is PasscodeEvent.ChangeFingerPrintState -> showPasscodeState(event.state, event.message.resolveText(this))
                is PasscodeEvent.ShowBiometricPrompt -> { showBiometricPrompt(event.cipher) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records the screen with analytics before the layout is inflated.
        appSession.setCurrentScreen(this, CarWashPasscodeScreen)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_carwashpasscode)

        binding.passcodeView.setCallback(object : PasscodeView.PasscodeCallback {
            // A PIN entered in the passcode view goes straight to the view model for purchase
            // confirmation.
            override fun onPinSubmitted(passcode: String) { viewModel.confirmPasscodePurchase(passcode) }
            override fun onPinMismatch() { handleErrorResponse(BaseResponse.networkFailedResponse(123)) }
        })
        // The toolbar back arrow takes the same path as the system back button.
        binding.actionBar.setBackCallback { onBackPressed() }
        // This has to run after binding is assigned, because the event handlers use the lateinit
        // binding.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open dialog so that no window outlives the activity.
        dialog?.dismiss()
    }

    override fun onPause() { super.onPause() }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a biometric request is made again each time.
        viewModel.requestBiometricAuth()
    }
}
