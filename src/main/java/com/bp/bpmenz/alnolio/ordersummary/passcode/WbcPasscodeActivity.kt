/*
 * Runs a passcode screen that confirms an order, offering a biometric prompt when it is enabled
 * and a PIN pad otherwise. createIntent puts image URLs, an order id and an order wrapper into
 * extras. onCreate reads them back, passes the id and order to the view model, and adds one
 * thumbnail per URL. Passcodes from the PIN view, the biometric callback and the retry dialog all
 * go to viewModel.passcodeEntered. observeViewModelState then turns each resulting DialogState
 * into a dialog, a result or navigation. setupStateHandlers must run before onResume calls
 * showBiometricPrompt, because the prompt needs the lateinit biometricCallback.
 */
package com.bp.bpmenz.alnolio.ordersummary.passcode

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.base.BiometricLoginCallback
import app.common.literal
import app.common.resource
import app.databinding.ActivityWbcpasscodeBinding
import app.inappmessage.InAppNotificationDetail
import app.res.DrawableIds
import app.res.StringIds2
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcPasscodeScreen
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.fenbenex.FenbeNexWithPasscodeFragment
import dialogs.BasicDialog
import dialogs.DialogModel
import images.ImageLoader
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.disposables.Disposable
import fingerprint.FingerprintIconView

class WbcPasscodeActivity : BaseActivity() {

    companion object {
        /**
         * The tag is taken from FenbeNexWithPasscodeFragment, not from this activity, so analytics
         * messages logged here appear under that fragment's name.
         */
        private val TAG = FenbeNexWithPasscodeFragment::class.java.simpleName

        /**
         * The extra keys written here must match the ones onCreate reads. The view model is
         * initialized only when both the order id and the order are present, while the image list
         * on its own only adds thumbnails.
         */
        fun createIntent(
            packageContext: Context,
            images: List<String>,
            orderId: String,
            order: PelneRoSubmit.Wrapper
        ): Intent {
            return Intent(packageContext, WbcPasscodeActivity::class.java).apply {
                // The list is copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                putStringArrayListExtra("extra-images", ArrayList(images))
                putExtra("_EXTRA_ORDERID", orderId)
                putExtra("_EXTRA_ORDER", order)
            }
        }
    }

    private val viewModel: PasscodeViewModel by LazyBinding(viewModel<PasscodeViewModel>())
    lateinit var binding: ActivityWbcpasscodeBinding

    private var cancellationSignal: Disposable? = null
    /**
     * Holds the most recently tracked dialog so that ModelState can replace it and onDestroy can
     * dismiss it. The ErrorState and FavouriteState branches assign it too, but the FavouriteState
     * dialog is shown without being stored here.
     */
    private var currentDialog: Dialog? = null
    /**
     * Assigned in setupStateHandlers. Reading it before then throws
     * UninitializedPropertyAccessException, so onCreate has to finish setup before onResume shows
     * the prompt.
     */
    private lateinit var biometricCallback: BiometricLoginCallback

    private fun showBiometricPrompt() {
        val biometricRegistry = viewModel.accountRepository
        // The biometric prompt shows only when hardware is available and the user has enabled it.
        if (biometricRegistry.isBiometricAvailable() && biometricRegistry.passcodeState.value) {
            val prompt = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(StringIds2.biometric_prompt_title))
                .setSubtitle(getString(StringIds2.biometric_prompt_subtitle))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(getString(StringIds2.biometric_prompt_negative))
                .setConfirmationRequired(false)
                .build()
            // If the repository returns no cipher, no prompt is shown and the user stays on the
            // PIN pad. Wrapping the cipher in a CryptoObject ties a successful authentication to
            // that cipher.
            val cipher = viewModel.accountRepository.getCipher()
            if (cipher != null) {
                // The main executor delivers callback results on the UI thread, where they update
                // views and show dialogs.
                val executor = ContextCompat.getMainExecutor(this)
                val bp = BiometricPrompt(this, executor, biometricCallback)
                bp.authenticate(prompt, BiometricPrompt.CryptoObject(cipher))
            }
        }
    }

    private fun setupStateHandlers() {
        // A biometric success sends its pin down the same passcodeEntered path the PIN pad uses.
        // Swirl changes update the fingerprint icon, and dialogs are tracked in currentDialog.
        // Failures are logged at level "W" under TAG, with fixed text used when the error has no
        // message.
        biometricCallback = BiometricLoginCallback(
            accountRepository = viewModel.accountRepository,
            onSuccess = { pin -> viewModel.passcodeEntered(pin) },
            changeSwirlStateCallback = { state, message ->
                showSwirlState(state, message.resolveText(this))
            },
            showDialogCallback = { dialogModel ->
                BasicDialog(this, dialogModel).run {
                    show()
                    currentDialog = this
                }
            },
            onFailure = { error ->
                AppDependencies.instance.analytics
                    .logMessage(error.message ?: "Unknown fingerprint error", "W", TAG)
            }
        )
    }

    private fun observeViewModelState() {
        // Each branch handles one DialogState subtype, and every UI reaction to the view model
        // goes through this one observer.
        viewModel.events.observe(this) { state ->
            when (state) {
                is DialogState.DismissedState -> binding.passcodeView.viewMode = 4
                is DialogState.IdleState -> {
                    setResult(10)
                    finish()
                }

                is DialogState.ErrorState -> {
                    // Builds a retry dialog with an input field. The negative button returns
                    // RESULT_CANCELED and closes the screen.
                    val dialogModel = DialogModel.Basic(
                        title = literal(getText(StringIds2.dialog_incorrect_passcode_title)),
                        message = literal(state.message),
                        positiveButton = DialogModel.Button(
                            buttonText = resource(StringIds2.dialog_incorrect_passcode_submit),
                            buttonAction = {
                                true
                            }),
                        negativeButton = DialogModel.Button(
                            buttonText = resource(StringIds2.dialog_incorrect_passcode_cancel),
                            buttonAction = {
                                setResult(RESULT_CANCELED)
                                finish()
                                true
                            }),
                        showInput = true,
                        hint = getString(StringIds2.dialog_incorrect_passcode_hint)
                    )
                    BasicDialog(this@WbcPasscodeActivity, dialogModel).run {
                        currentDialog = this
                        // Because the dialog cannot be cancelled, the user has to retry or pick
                        // the cancel button to leave it.
                        setCancelable(false)
                        // The positive click is handled here and not by the model's buttonAction.
                        // A non-empty pin is resubmitted and the dialog closes. Pressing with a
                        // blank field only clears the input and keeps the dialog open.
                        binding.positiveButton.setOnClickListener {
                            val pin = getInputText()

                            if (pin.isNotEmpty()) {
                                viewModel.passcodeEntered(pin)
                                dismiss()
                            } else {
                                clearInput()
                            }
                        }

                        show()
                    }
                }

                is DialogState.MessageState -> DialogModel.Basic(
                    title = resource(StringIds2.order_error_title),
                    message = literal(state.message),
                    iconResource = DrawableIds.ic_order_error,
                    positiveButton = DialogModel.Button(
                        buttonText = resource(StringIds2.dialog_ok),
                        buttonAction = { true })
                ).run {
                    // This dialog is stored in currentDialog, so onDestroy dismisses it.
                    currentDialog = BasicDialog(
                        this@WbcPasscodeActivity,
                        this
                    ).apply { show() }
                }

                is DialogState.ModelState -> {
                    // Any earlier tracked dialog is dismissed before its reference is replaced.
                    currentDialog?.dismiss()
                    // The new dialog is stored before it is shown, so a later ModelState or
                    // onDestroy can always reach it.
                    currentDialog = BasicDialog(this, state.dialogModel)
                    currentDialog?.show()
                }

                is DialogState.FavouriteState -> {
                    // Both buttons end in showFavouriteReview with the same state values and false
                    // as the last argument. Only the confirm button first updates the favourite by
                    // its favouritesId. A null favouriteName becomes an empty string in the
                    // message.
                    val dialogModel = DialogModel.Basic(
                        title = literal(getText(StringIds2.favorite_order_save_updates)),
                        message = literal(getString(StringIds2.favorite_order_save_updates_message, state.favouriteName ?: "")),
                        positiveButton = DialogModel.Button(
                            buttonText = resource(StringIds2.favorite_order_save_updates_confirm),
                            buttonAction = {
                                viewModel.updateFavouriteOrder(state.favouritesId)
                                viewModel.showFavouriteReview(
                                    state.isPrepay,
                                    state.isFree,
                                    state.favouriteSiteId,
                                    false
                                )
                                true
                            }),
                        negativeButton = DialogModel.Button(
                            buttonText = resource(StringIds2.favorite_order_save_updates_decline),
                            buttonAction = {
                                viewModel.showFavouriteReview(
                                    state.isPrepay,
                                    state.isFree,
                                    state.favouriteSiteId,
                                    false
                                )

                                true
                            }),
                        style = DialogModel.DialogStyle.Red
                    )
                    // Cancelling the dialog without a button also shows the review, so the order
                    // still completes when the user backs out of it.
                    BasicDialog(this, dialogModel).run {
                        this.setOnCancelListener {
                            viewModel.showFavouriteReview(
                                state.isPrepay,
                                state.isFree,
                                state.favouriteSiteId,
                                false
                            )

                        }
                        show()
                    }
                }

                is DialogState.FavouriteReviewState -> {
                    // The confirmation is built only once the local store delivers a user, so the
                    // body can include the first name, or an empty string when it is null.
                    AppDependencies.instance.localStore
                        .observeUser { user: User ->
                            val msg =
                                resources.getString(
                                    if (state.isFree) {
                                        // The checks go in order, so free takes priority over
                                        // prepay. For example, isFree true with isPrepay true
                                        // gives the free title, and both false gives the plain
                                        // title.
                                        StringIds2.order_confirmation_title_free
                                    } else if (state.isPrepay) {
                                        StringIds2.order_confirmation_title_prepay
                                    } else {
                                        StringIds2.order_confirmation_title
                                    }
                                )
                            val confirmDetails = InAppNotificationDetail(
                                title = msg,
                                text = getString(StringIds2.order_confirmation_body, user.firstName ?: ""),
                                imageRes = DrawableIds.ic_order_confirmed
                            )
                            // The dashboard gets the confirmation details and the favourite site
                            // id. askForReview falls back to false when the state holds null.
                            val dashboardIntent = DashboardActivity.createIntent(
                                this,
                                true,
                                confirmDetails,
                                favouriteSiteId = state.favouriteSiteId,
                                askForReview = state.askForReview ?: false
                            )
                            // The dashboard intent is both returned to the caller as result data
                            // and started directly, and then this screen finishes.
                            setResult(RESULT_OK, dashboardIntent)
                            startActivity(dashboardIntent)
                            finish()
                        }
                }
            }
        }
    }

    private fun showSwirlState(swirlState: FingerprintIconView.FingerprintState, message: CharSequence) {
        binding.passcodeView.setFingerprintState(swirlState, message)
    }

    /**
     * Thumbnails are a fixed 55 by 65 dp and are appended to the container in the order of the URL
     * list. The placeholder drawable shows until the image loads.
     */
    private fun addImageView(url: String) {
        val imageView = ImageView(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(dpToPx(55), dpToPx(65))
            adjustViewBounds = true
        }

        ImageLoader.load(imageView, this, url, DrawableIds.img_placeholder)

        binding.container.addView(imageView)
    }

    private fun dpToPx(dp: Int): Int {
        // Converts using the display density and truncates toward zero. At density 2.75, 55 dp
        // gives 151.25, which becomes 151 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics
            .setCurrentScreen(this, WbcPasscodeScreen)
        binding = ActivityWbcpasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStateHandlers()

        // If either extra is missing, the view model is not initialized and no error is shown.
        intent.getStringExtra("_EXTRA_ORDERID")?.also { id ->
            intent.getParcelableExtra<PelneRoSubmit.Wrapper>("_EXTRA_ORDER")
                ?.also {
                    viewModel.initialize(id, it)
                }
        }

        // An absent image extra just means no thumbnails are added.
        intent.getStringArrayListExtra("extra-images")?.forEach { imgUrl ->
            addImageView(imgUrl)
        }

        binding.passcodeView.setCallback(object : PasscodeView.PasscodeCallback {
            override fun onPinSubmitted(passcode: String) {
                viewModel.passcodeEntered(passcode)
            }

            override fun onPinMismatch() {
                // A PIN mismatch is reported through handleError with a generic error, without
                // involving the view model.
                this@WbcPasscodeActivity.handleError(BaseResponse.makeNetworkFailedError(123))
            }
        })

        // The action bar's back arrow uses the same onBackPressed as the system back button.
        binding.actionBar.setBackCallback { onBackPressed() }
        // Observation starts only after the callbacks and views are ready, so any event delivered
        // at once finds the binding inflated.
        observeViewModelState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a tracked dialog from staying attached to the window of the
        // destroyed activity.
        currentDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        cancellationSignal?.also {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // The prompt is requested on every resume, so it comes back when the user returns to this
        // screen, as long as biometrics are available and enabled.
        showBiometricPrompt()
    }
}
