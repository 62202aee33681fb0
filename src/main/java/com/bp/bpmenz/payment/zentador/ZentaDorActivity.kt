package com.bp.bpmenz.payment.zentador

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.base.BaseActivity
import app.common.resource as textResource
import app.databinding.ZentadorScreenBinding
import app.zentador.ZentadorPaymentViewModel
import app.loading.LoadingDialog
import app.res.R
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.account.views.PhoneAuthorisationView
import com.bp.bpmenz.app.AddZentaDorScreen
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.RadiumZentador
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import java.util.UUID

/**
 * Activity to handle add flow for zentador.
 */
class ZentaDorActivity : BaseActivity(), ActionBarView.BackCallback, AddZentadorView.Callback, PasscodeView.PasscodeCallback, ZentadorAddedView.ZentadorAddedCallback, PhoneAuthorisationView.PhoneAuthorisationCallback {

    companion object {
        private val TAG = ZentaDorActivity::class.java.simpleName

        val USER_EXTRA_KEY = "${TAG}_USER_EXTRA"
        val SUCCESSFUL_ADD_BUTTON_TEXT_EXTRA_KEY = "${TAG}_SUCCESSFUL_ADD_BUTTON_TEXT_EXTRA"

        fun newIntent(context: Context?, user: User?, successfulAddButtonText: Int): Intent {
            val intent = Intent(context, ZentaDorActivity::class.java)
            intent.putExtra(USER_EXTRA_KEY, user)
            intent.putExtra(SUCCESSFUL_ADD_BUTTON_TEXT_EXTRA_KEY, successfulAddButtonText)
            return intent
        }
    }

    /**
     * Expose this screen via view binding...
     */
    private lateinit var binding: ZentadorScreenBinding

    // Optional loader
    private var loadingDialog: LoadingDialog? = null

    // Current screen view state: 0 zentador, 1 phone authorisation, 2 passcode, 3 zentador added
    private var viewState: Int = 0

    // Stored user object
    private var user: User? = null

    // When adding a zentador this will store the provisioning request number to check add call
    // status against.
    private var requestNumber: String? = null

    // Phone number entered together with the zentador
    private var phoneNumber: String? = null

    // Call dialog, dismissed when the activity is destroyed
    private var callDialog: BasicDialog? = null

    // Passcode confirm dialog, dismissed when the activity is destroyed
    private var passcodeDialog: BasicDialog? = null

    // Payment view model
    private val viewModel: ZentadorPaymentViewModel by inject()

    /**
     * Handle action callback
     */
    private val actionCallback = ActionBarView.ActionListener { openHelp() }

    /**
     * Return to the dashboard, or finish with an OK result if this activity was started for a result.
     */
    private fun returnToDashboard() {
        if (callingActivity == null) {
            val intent = DashboardActivity.createIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            Intent()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Update the UI to show the correct content for the specified view state.
     *
     *  @param requestedState The view state to show, or a negative value to re-apply the current one
     */
    private fun showViewState(requestedState: Int = -1) {
        // Test to prevent restoring the last view state regardless...
        if (viewState == requestedState) {
            return
        }

        retry()

        // Reset view state
        binding.addZentadorView.visibility = View.GONE
        binding.passcodeView.visibility = View.GONE
        binding.zentadorAddedView.visibility = View.GONE
        binding.phoneAuthorisationView.visibility = View.GONE

        // Determine actual view state to use...
        val state: Int = when (requestedState < 0) {
            true -> viewState
            false -> requestedState
        }

        viewState = state

        when (state) {
            // Zentador entry
            0 -> {
                binding.actionBar.setTitle(R.string.add_zentador_title)
                // This needs user to be non-null here. It is set from the intent extra or the
                // saved bundle before any state is shown.
                binding.addZentadorView.setPhoneNumber(user!!.phone)
                binding.addZentadorView.setVisibility(View.VISIBLE)
            }
            // Phone authorisation
            1 -> {
                binding.actionBar.setTitle(R.string.phone_authorisation_title)
                binding.phoneAuthorisationView.setVisibility(View.VISIBLE)
            }
            // Passcode
            2 -> {
                binding.actionBar.setTitle(R.string.create_passcode_title)
                binding.passcodeView.viewMode = 2
                binding.passcodeView.setVisibility(View.VISIBLE)
            }
            // Zentador added
            3 -> {
                binding.actionBar.setTitle(R.string.zentador_added_title)
                // Only the final step hides back. onBack also ignores state 3, so the user can't
                // step back once the card is added.
                binding.actionBar.setHideBackButton(true)
                binding.zentadorAddedView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reload the user from the local store and return to the dashboard.
     */
    override fun loadUser() {
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()

        AppDependencies.instance.localStore.loadUser({ newUser ->
            user = newUser
            loadingDialog?.dismiss()
            loadingDialog = null
            returnToDashboard()
        }, {
            user = null
            loadingDialog?.dismiss()
            loadingDialog = null
            returnToDashboard()
        })
    }

    /**
     * Handle a response for the current step of the flow.
     */
    private fun handleResponse(response: BaseResponse) {
        // Handle given response...
        if (!response.isSuccess) {
            showErrorDialog(response, null, null, null, null) {
                // An "already added" error keeps the current step. Every other failure sends the
                // user back to card entry.
                if (response.apiError?.message != getString(R.string.zentador_already_added)) {
                    showViewState(0)
                }
            }
        } else {
            // If we entered a zentador successfully, the move to wait for phone validation...
            if (viewState == 0) {
                "$phoneNumber user phone: ${user!!.phone}"
                // Moving to state 1 first means a later response for this flow is handled as the
                // phone-authorisation result.
                showViewState(1)
                checkPhoneAuthorisation()
            }
            // Otherwise if we just passcode authorised
            else if (viewState == 1) {
                // When passcode constraints are enabled, the passcode screen is skipped and the
                // card is added with a null passcode.
                if (user!!.passcodeConstraintsEnabled()) {
                    processPasscode(null)
                } else {
                    showViewState(2)
                }
                // This is forced to 2 even when processPasscode was called, so the next successful
                // response moves to state 3. When showViewState(2) already ran, this line is a
                // no-op.
                viewState = 2
            }
            // Otherwise if we just completed the passcode step
            else if (viewState == 2) {
                showViewState(3)
            }
        }
    }

    /**
     * Handle a failed request.
     */
    private fun handleError(throwable: Throwable) {
        retry()
        // Failures can arrive as a BaseResponse thrown as a Throwable. Those go through the same
        // dialog logic as a failed response, and anything else gets the generic error.
        if (throwable is BaseResponse) {
            handleResponse(throwable)
        } else {
            showError(throwable)
        }
    }

    /**
     * Confirmation dialog shown before adding the zentador with the given passcode.
     */
    private fun showPasscodeConfirmDialog(passcode: String) {
        // Compile model and show dialog...
        val model = DialogModel.Basic(
                title = textResource(R.string.passcode_dialog_title),
                message = textResource(R.string.passcode_dialog_message),
                icon = R.drawable.ic_passcode_dialog,
                positiveButton = DialogModel.ButtonSpec(textResource(R.string.passcode_dialog_yes)) {
                    // Both buttons go on to add the card with the same passcode. They differ only
                    // in whether the passcode is also submitted for the account or the account is
                    // just refreshed.
                    viewModel.submitPasscode(passcode)
                    addZentadorWithPasscode(passcode)
                    true
                },
                negativeButton = DialogModel.ButtonSpec(textResource(R.string.passcode_dialog_no)) {
                    viewModel.refreshAccount()
                    addZentadorWithPasscode(passcode)
                    true
                },
                cancelable = false)
        val basicDialog = BasicDialog(this, model)
        passcodeDialog = basicDialog
        basicDialog.show()
    }

    /**
     * Continue adding the zentador, asking for confirmation first if a passcode was given and the
     * account needs it.
     *
     * @param passcode optional passcode given.
     */
    private fun processPasscode(passcode: String?) {
        // Confirmation is only asked when a passcode exists and the account still needs setup. A
        // null passcode (constraints path) always adds directly.
        if (passcode != null && viewModel.needsAccountSetup()) {
            showPasscodeConfirmDialog(passcode)
        } else {
            addZentadorWithPasscode(passcode)
        }
    }

    /**
     * Go from the passcode screen to the payment method ready screen.
     *
     * @param passcode optional passcode given.
     */
    private fun addZentadorWithPasscode(passcode: String?) {
        showLoading()
        viewModel.preprovisionZentador(
                RadiumZentador(provisioningRequestNumber = requestNumber!!, passcode = passcode),
                { response ->
                    // Handle success...
                    retry()

                    // Show the payment method ready screen and pass its result back.
                    val intent = PaymentMethodReadyActivity.createIntent(this@ZentaDorActivity, user,
                            response.paymentMethod, R.string.payment_method_ready_title,
                            this@ZentaDorActivity.intent.extras!!.getInt(SUCCESSFUL_ADD_BUTTON_TEXT_EXTRA_KEY))
                    resultLauncher.launch(intent) {
                        if (it.resultCode == RESULT_OK) {
                            // Only an OK result is forwarded. Its payment method is copied into
                            // this activity's own result before finishing. Any other result leaves
                            // this screen open.
                            val paymentMethod = it.data!!.extras!!.getParcelable<Parcelable>(PaymentMethodReadyActivity.PAYMENT_METHOD_EXTRA)!! as PaymentMethod
                            val resultIntent = Intent()
                            resultIntent.putExtra(PaymentMethodReadyActivity.PAYMENT_METHOD_EXTRA, paymentMethod)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                    }
                },
                {
                    // Handle error...
                    handleError(it)
                })
    }

    /**
     * Request validation of the entered phone number.
     */
    private fun checkPhoneAuthorisation() {
        viewModel.requestPhoneValidation(
                phoneNumber = phoneNumber!!,
                onFailed = {
                    handleError(it)
                })
    }

    /**
     * Fetch the latest zentador information for the current request number.
     */
    private fun fetchZentadorStatus() {
        viewModel.requestPreprovisionZentador(requestNumber!!,
                { response -> // Loading complete. Handle response
                    retry()
                    handleResponse(response)
                },
                { throwable -> // Loading complete. Handle failure
                    handleError(throwable)
                })
    }

    /**
     * Verify the phone authorisation code entered with the backend.
     *
     * @param authCode the code to validate.
     */
    private fun verifyAuthCode(authCode: String) {
        showLoading()
        viewModel.validatePhone(authCode,
                { // Code accepted. Fetch the zentador status
                    // After the code is accepted, the provisioning status fetch produces the
                    // response that handleResponse reads while in state 1.
                    fetchZentadorStatus()
                },
                { throwable ->
                    // Loading complete. Handle failure
                    handleError(throwable)
                })
    }

    /**
     * Open the help activity with the correct help item.
     */
    private fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        // On the entry step, a valid card number gets the "valid" help page and an incomplete one
        // gets the "add number" page. States 1 and 3 share the "added" help page.
        if (viewState == 0 && binding.addZentadorView.isZentadorValid) {
            intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_ZENTADOR_VALID)
            startActivity(intent)
        } else {
            if (viewState == 0) {
                intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_ZENTADOR_ADD_NUMBER)
            } else if (viewState == 2) {
                intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_CREATE_PASSCODE)
            } else {
                intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_ZENTADOR_ADDED)
            }
            startActivity(intent)
        }
    }

    /**
     * Dialog offering to call the given number.
     */
    private fun showCallDialog(phoneNum: String) {
        // Compile model and show dialog...
        val model = DialogModel.Basic(
                title = textResource(R.string.call_dialog_title),
                message = textResource(R.string.call_dialog_message),
                icon = R.drawable.ic_call_dialog,
                positiveButton = DialogModel.ButtonSpec(textResource(R.string.call_dialog_yes)) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only pre-fills the dialler, so no call permission is needed and
                    // the user still places the call.
                    intent.data = Uri.parse("tel:$phoneNum")
                    startActivity(intent)
                    true
                },
                negativeButton = DialogModel.ButtonSpec(textResource(R.string.call_dialog_no)) { true })
        // Kept in a field so onDestroy can dismiss it. This keeps a dialog from outliving the
        // activity window.
        callDialog = BasicDialog(this, model)
        callDialog?.show()
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, AddZentaDorScreen)

        // Connect the view binding...
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZentadorScreenBinding.inflate(inflater)
        setContentView(binding.root)

        // Check for previously saved state if not extras...
        if (savedInstanceState != null) {
            requestNumber = savedInstanceState.getString("REQUEST_NUMBER")
            phoneNumber = savedInstanceState.getString("PHONE_NUMBER")
            viewState = savedInstanceState.getInt("VIEW_STATE")
            user = savedInstanceState.getParcelable(USER_EXTRA_KEY)

            // Show the correct state...
            showViewState()
        } else {
            // Get the user previously set
            user = intent.extras!!.getParcelable(USER_EXTRA_KEY)
        }

        binding.actionBar.setPadding(0, 0, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The call dialog and the passcode confirm dialog are dismissed here.
        callDialog?.dismiss()
        passcodeDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        retry()

        // Clear UI widget callbacks
        binding.actionBar.clearCallbacks()
        binding.addZentadorView.clearCallback()
        binding.passcodeView.clearCallback()
        binding.zentadorAddedView.clearState()
        binding.phoneAuthorisationView.clearCallback()

        // The loader is dismissed on pause but the field isn't cleared.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * On resume we need to apply the UI widget logic.
     */
    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
        binding.addZentadorView.setCallback(this)
        binding.passcodeView.setCallback(this)
        binding.zentadorAddedView.setCallback(this)
        binding.phoneAuthorisationView.setCallback(this)
        binding.actionBar.setActionCallback(actionCallback)

        // Show the correct state...
        showViewState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys must match the ones read in onCreate. The user goes under the same key as the
        // launch extra.
        outState.putInt("VIEW_STATE", viewState)
        outState.putString("REQUEST_NUMBER", requestNumber)
        outState.putString("PHONE_NUMBER", phoneNumber)
        outState.putParcelable(USER_EXTRA_KEY, user)

        super.onSaveInstanceState(outState)
    }

    /**
     * ActionBar back press.
     */
    override fun onBack() {
        if (viewState == 0) {
            setResult(RESULT_CANCELED)
            finish()
        } else if (viewState == 1 || viewState == 2) {
            showViewState(0)
        }
    }

    /**
     * Add zentador widget callback.
     */
    override fun onSubmit(pan: String, phone: String) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Each entry gets a new request number, which is kept for later status and provisioning
        // calls, plus a separate random transaction id.
        val newRequestNumber = UUID.randomUUID().toString()
        requestNumber = newRequestNumber
        phoneNumber = phone
        addZentador(RadiumZentador(pan = pan,
                requestNumber = newRequestNumber,
                transactionId = UUID.randomUUID().toString()))
    }

    /**
     * Send the zentador add request.
     */
    private fun addZentador(radiumZentador: RadiumZentador) {
        showLoading()
        viewModel.addZentador(radiumZentador,
                {
                    retry()
                    handleResponse(it)
                },
                {
                    retry()
                    // Any transport failure on the add call becomes a generic network-failure
                    // response. In state 0 that dialog returns the user to card entry.
                    handleResponse(BaseResponse.makeNetworkFailedError())
                })
    }

    /**
     * Phone authentication widget callback.
     */
    override fun onCodeEntered(authCode: String) {
        verifyAuthCode(authCode)
        // The pin is cleared right after submitting, so a failed verification needs the code typed
        // again.
        binding.phoneAuthorisationView.clearPin()
    }

    /**
     * Passcode entered callback.
     */
    override fun onPinSubmitted(passcode: String) {
        processPasscode(passcode)
    }

    /**
     * Handle pin mismatch event from passcode control
     */
    override fun onPinMismatch() {
        // Compile detail
        val response = BaseResponse(false)
        // The mismatch is wrapped as a failed response so it reuses the shared error dialog.
        // Dismissing it resets the passcode view to mode 2.
        response.apiError = ApiError()
        response.apiError?.message = getString(R.string.passcodes_dont_match)

        // Compile model and show dialog...
        showErrorDialog(response, null, null, null, null) {
            binding.passcodeView.viewMode = 2
        }
    }

    /**
     * Handle request to resend an authorisation to verify selected phone number
     */
    override fun onResendRequested() {
        checkPhoneAuthorisation()
        // Resending both requests a new validation and offers to dial the validation token
        // returned by the view model.
        showCallDialog(viewModel.validationToken.orEmpty())
    }

    /**
     * Scroll the content to the bottom.
     */
    override fun onCardComplete() {
        binding.scrollView.scrollTo(0, binding.scrollView.maxScrollAmount)
    }

}
