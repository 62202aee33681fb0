/*
 * Drives the car wash purchase confirmation screen. It submits the held order with either a
 * passcode or a password through the data source and turns each result into a PasscodeEvent for
 * the view. The biometric controller's success callback feeds a passcode into the same passcode
 * submission path. Both submit paths share one loader tag list, so loadingState stays true until
 * every started tag has been removed. The passcode path maps server error codes to dialogs, a
 * password request or a generic error, while the password path only reports success or the raw
 * error.
 */
package com.bp.bpmenz.carwash.passcode

import app.account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BiometricLoginCallback
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.CarWashFingerprintEvent
import com.bp.bpmenz.app.CarWashOrderAnalytics
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.toBaseResponse
import app.common.literal
import app.common.resource
import carwash.data.CarWashDataSource
import dialogs.DialogModel
import kotlinx.coroutines.launch
import app.res.DrawableIds
import res.StringIds

/**
 * The view model for the car wash passcode screen
 */
class CarWashPasscodeViewModel(
        private val orderId: String,
        private var order: CarWashPurchase,
        private val sitePhoneNum: String?,
        private val accountRepository: AccountRepository,
        private val repository: CarWashDataSource,
        private val analytics: AnalyticsManager) : ChanneledBaseViewModel<PasscodeEvent>() {

    companion object {
        /** Loader tag used while a purchase is being submitted */
        private const val CONFIRM_PURCHASE_LOADER = "_LOADER_CONFIRM_PURCHASE"
    }

    /**
     * Listen out for whether loading operations are happening
     */
    val loadingState = MutableLiveData(false)

    /**
     * Keep track of loading operation states
     */
    private val activeLoaders = mutableListOf<String>()

    /**
     * Processes biometric and passcode login
     */
    val passcodeController = BiometricLoginCallback(
            accountRepository,
            changeSwirlStateCallback = { state, messageSource ->
                postEvent(PasscodeEvent.ChangeFingerPrintState(state, messageSource))
            },
            showDialogCallback = {
                postEvent(PasscodeEvent.ShowDialog(it))
            },
            onSuccess = { passcodeAttempt -> logPasscodeEntered(passcodeAttempt) })

    /**
     * Start a loading operation
     *
     * @param loader
     *  A unique tag to identify the operation
     */
    private fun startLoader(loader: String) {
        // The list keeps duplicates, so starting the same tag twice needs two removals before
        // loadingState turns false, because remove drops one entry at a time.
        activeLoaders.add(loader)
        loadingState.value = true
    }

    /**
     * Remove a loader tag, which should stop loading.
     *
     * @param loader - The unique loading operation tag
     */
    private fun removeLoader(loader: String) {
        activeLoaders.remove(loader)

        // Loading ends only when no tag remains, so overlapping operations keep the indicator on
        // until the last one finishes.
        if (activeLoaders.isEmpty()) loadingState.value = false
    }

    /**
     * Log Fingerprint login used during car wash order
     */
    private fun logPasscodeEntered(passcodeAttempt: String) {
        // The controller hands over the passcode the fingerprint unlocked: the fingerprint event is
        // logged and the passcode is submitted as a normal purchase.
        analytics.logEvent(CarWashFingerprintEvent)
        confirmPasscodePurchase(passcodeAttempt)
    }

    /**
     * Submit the car wash order
     *
     * @param passcode
     *  The entered passcode
     */
    fun confirmPasscodePurchase(passcode: String) {

        // The tag is added before the coroutine starts, so loading shows at once, even before the
        // request is collected.
        startLoader(CONFIRM_PURCHASE_LOADER)

        // The same order object is reused by confirmPasswordPurchase, which clears the passcode
        // the same way, so each submission carries only the credential of its own path.
        order.setPassword(null)
        order.setPasscode(passcode)

        // Collection runs in viewModelScope, so it is cancelled with the view model and any
        // pending result is then dropped.
        viewModelScope.launch {
            repository
                    .submitCarWashPurchase(order)
                    .withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect { result ->

                        // Handle a successful purchase
                        result.onSuccess { voucher ->
                            // Log the purchase
                            analytics.logEvent(
                                CarWashOrderAnalytics.carWashOrderPlacedEvent(order.getTotal() ?: 0))
                            removeLoader(CONFIRM_PURCHASE_LOADER)
                            // The voucher and the optional site phone number go together to the
                            // completion page, after the order total, or 0 when it is missing, has
                            // been logged.
                            postEvent(PasscodeEvent.GoToCompletePage(voucher, sitePhoneNum))
                        }

                        // Handle exception with possible pop-up
                        result.exceptionOrNull()?.let { error ->
                            error.toBaseResponse()
                                    ?.let { response ->

                                        when (response.errorCode) {
                                            // An expired session gets no special dialog here; the
                                            // whole response goes to the view as an error.
                                            ApiError.SESSION_EXPIRED -> postEvent(PasscodeEvent.ShowError(response))
                                            // Only the server message is passed on, for the view
                                            // to use when prompting for a password.
                                            ApiError.PASSWORD_REQUIRED -> postEvent(PasscodeEvent.RequestPassword(response.errorMessage))
                                            ApiError.ACCOUNT_LOCKED -> {
                                                // The dialog cannot be dismissed, and its only
                                                // button logs the user out of the app, returning
                                                // true from the click handler.
                                                val model = dialogs.DialogModel.Basic(
                                                        title = resource(StringIds.accountLockedTitle),
                                                        message = literal(response.errorMessage),
                                                        iconResource = DrawableIds.accountLockedIcon,
                                                        positiveButton = DialogModel.ButtonSpec(
                                                                resource(StringIds.logOutLabel)) { BPMeApplication.logOut(); true },
                                                        cancellable = false)
                                                postEvent(PasscodeEvent.ShowDialog(model))
                                            }
                                            // All three credential failures share one dialog shape
                                            // and differ only in the button label and the text the
                                            // server sends.
                                            ApiError.INVALID_PASSCODE, ApiError.INVALID_PASSWORD, ApiError.INVALID_ACCOUNT -> {

                                                // For example, INVALID_PASSCODE gives the
                                                // invalidPasscodeButton label, while
                                                // INVALID_PASSWORD or INVALID_ACCOUNT gives
                                                // invalidCredentialsButton.
                                                val titleId = if (response.errorCode == ApiError.INVALID_PASSCODE) StringIds.invalidPasscodeButton else StringIds.invalidCredentialsButton

                                                // An empty server message falls back to the default
                                                // hint string resource, so the dialog never shows a
                                                // blank message.
                                                val hint = if (response.errorMessage.isNotEmpty()) literal(response.errorMessage)
                                                else resource(StringIds.defaultErrorHint)

                                                val model = dialogs.DialogModel.Basic(
                                                        title = literal(response.errorTitle),
                                                        message = hint,
                                                        iconResource = DrawableIds.invalidCredentialsIcon,
                                                        positiveButton = DialogModel.ButtonSpec(
                                                                resource(titleId)) { true },
                                                        cancellable = false)
                                                postEvent(PasscodeEvent.ShowDialog(model))
                                            }
                                            else -> postEvent(PasscodeEvent.ShowError(response))
                                        }

                                        // This runs after every mapped code, the else branch
                                        // included, so the loader ends once the error has been
                                        // posted.
                                        removeLoader(CONFIRM_PURCHASE_LOADER)
                                    }
                                    ?: postEvent(PasscodeEvent.ShowError(error))
                        }
                    }
        }
    }

    /**
     * Second stage confirm purchase, which assumes we entered a password
     */
    fun confirmPasswordPurchase(password: String) {
        // The passcode is cleared before the password is set, mirroring the passcode path, so the
        // request carries only the password.
        order.setPasscode(null)
        order.setPassword(password)

        // This uses the same tag as the passcode path, so if both submissions overlap, two entries
        // are held until both finish.
        startLoader(CONFIRM_PURCHASE_LOADER)

        viewModelScope.launch {
            repository
                    .submitCarWashPurchase(order)
                    .withDefExceptionHandler()
                    .collect { result ->

                        result.onSuccess {
                            // On success this path posts HideProgress instead of opening the
                            // completion page, and the returned value is not used.
                            removeLoader(CONFIRM_PURCHASE_LOADER)
                            postEvent(PasscodeEvent.HideProgress)
                        }

                        // Any failure is shown as it comes, without mapping error codes to
                        // dialogs.
                        result.exceptionOrNull()?.let {
                            removeLoader(CONFIRM_PURCHASE_LOADER)
                            postEvent(PasscodeEvent.ShowError(it))
                        }
                    }
        }
    }

    /** If biometric authentication is enabled, obtain a cipher instance and show the biometric prompt */
    fun requestBiometricAuth() {
        // The prompt needs both biometrics to be available and the passcode state to be enabled;
        // otherwise nothing is posted.
        if (accountRepository.isBiometricAvailable() && accountRepository.passcodeState.value) {
            // When no cipher is returned, no prompt event is posted and the user stays on passcode
            // entry.
            accountRepository.getCipher()?.let { postEvent(PasscodeEvent.ShowBiometricPrompt(it)) }
        }
    }

}
