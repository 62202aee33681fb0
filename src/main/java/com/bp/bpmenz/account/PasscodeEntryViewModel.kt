/*
 * Turns passcode pad submissions into screen events, with the behaviour fixed by the mode passed
 * at construction. The fingerprint, removal and change flows first check the entered passcode
 * through the repository's validateUserPasscode flow. On success they send a ManagePasscodeEvent.
 * On failure, a BaseResponse is mapped by its error code in handleApiError, and any other
 * throwable is sent as a ShowErrorEvent. Change mode needs two submissions, remembering the first
 * in mode.pendingPasscode, while add mode makes no repository call and may first ask about
 * fingerprint.
 */
package com.bp.bpmenz.account

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.bp.bpmenz.account.views.PasscodeView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.account.AccountRepository
import kotlinx.coroutines.launch

class PasscodeEntryViewModel(
        private val accountRepository: AccountRepository,
        val mode: PasscodeEntryMode<*>
) :
        ChanneledBaseViewModel<ManagePasscodeEvent>() {

    fun savePasscode(passcode: String) = accountRepository.setPasscode(passcode)

    /**
     * Stays null until the local store's readUser callback assigns it in init.
     */
    var currentUser: User? = null

    init {
        AppDependencies.instance.localStore.readUser {
            currentUser = it
        }
    }

    private val passcodeEnabled = accountRepository.passcodeState

    private fun handleApiError(baseResponse: BaseResponse) {

        // A missing apiError or errorCode becomes an empty string, so the comparisons below never
        // see null.
        val errorCode = baseResponse.apiError?.errorCode.orEmpty()

        // Codes are compared ignoring case and the first match wins. Any unmatched code is
        // reported as RemovePasscodeFailed, whichever flow produced the response.
        when {
            errorCode.equals(ApiError.removePasscodeCode(), true) -> {
                sendEvent(ManagePasscodeEvent.PasscodeError.RemovePasscodeFailed(baseResponse))
            }
            errorCode.equals(ApiError.fingerprintCode(), true) -> {
                sendEvent(ManagePasscodeEvent.PasscodeError.FingerprintFailed(baseResponse))
            }
            errorCode.equals(ApiError.changePasscodeCode(), true) -> {
                sendEvent(ManagePasscodeEvent.PasscodeError.ChangePasscodeFailed(baseResponse))
            }
            else -> sendEvent(ManagePasscodeEvent.PasscodeError.RemovePasscodeFailed(baseResponse))
        }
    }

    private fun submitPasscodeChange(passcode: String, onSuccess: (BaseResponse) -> Unit) =
            viewModelScope.launch {
                // The default loading and exception handlers come from the base view model. Each
                // emitted Result is checked for both a value and an exception.
                accountRepository.validateUserPasscode(passcode)
                        .withDefLoadingHandler()
                        .withDefExceptionHandler()
                        .collect { response ->
                            response.getOrNull()?.run {
                                // onSuccess runs before ChangePasscodeValid is sent, so the
                                // caller's side effect (storing pendingPasscode) is already in
                                // place when the screen reacts.
                                onSuccess(this)
                                sendEvent(ManagePasscodeEvent.ChangePasscodeValid(passcode))
                            }
                            response.exceptionOrNull()?.run {
                                when (this) {
                                    is BaseResponse -> handleApiError(this)
                                    else -> sendViewEvent(ViewEvent.ShowErrorEvent(this))
                                }
                            }
                        }
            }

    private fun submitPasscodeFingerprint(passcode: String, onSuccess: (Activity) -> Unit) =
            viewModelScope.launch {
                accountRepository.validateUserPasscode(passcode)
                        .withDefLoadingHandler()
                        .withDefExceptionHandler()
                        .collect {
                            it.getOrNull()?.run {
                                // onSuccess is not called here; it is wrapped in FinishWithResult
                                // so the screen can invoke it with its Activity.
                                sendEvent(ManagePasscodeEvent.FinishWithResult(onSuccess))
                            }
                            it.exceptionOrNull()?.run {
                                when (this) {
                                    is BaseResponse -> handleApiError(this)
                                    else -> sendViewEvent(ViewEvent.ShowErrorEvent(this))
                                }
                            }
                        }
            }


    private fun submitPasscodeRemoval(passcode: String, onSuccess: (Activity) -> Unit) =
            viewModelScope.launch {
                accountRepository.validateUserPasscode(passcode)
                        .withDefLoadingHandler()
                        .withDefExceptionHandler()
                        .collect {
                            it.getOrNull()?.run {
                                // Removal needs a second confirmation: FinishWithResult is only
                                // sent if the screen invokes the ConfirmPasscodeRemove callback.
                                sendEvent(ManagePasscodeEvent.ConfirmPasscodeRemove {
                                    sendEvent(ManagePasscodeEvent.FinishWithResult(onSuccess))
                                })
                            }
                            it.exceptionOrNull()?.run {
                                when (this) {
                                    is BaseResponse -> handleApiError(this)
                                    else -> sendViewEvent(ViewEvent.ShowErrorEvent(this))
                                }
                            }
                        }
            }


    /**
     * Chosen once at construction from mode; each branch reads mode as the subtype its is-check
     * matched.
     */
    val passcodeListener: PasscodeView.PasscodeCallback = when (mode) {
        is PasscodeEntryMode.FingerprintPasscodeMode -> {
            // Fingerprint mode finishes with the validated passcode and takes no action on a
            // mismatch.
            object : PasscodeView.PasscodeCallback {
                override fun onPinSubmitted(passcode: String) {
                    submitPasscodeFingerprint(passcode) {
                        mode.finishWithFingerprintResult(
                                it,
                                passcode
                        )
                    }
                }


                override fun onPinMismatch() {

                }
            }
        }
        is PasscodeEntryMode.RemovePasscodeMode -> {
            // Removal mode passes the same passcode through validation, confirmation and
            // finishWithRemoveResult.
            object : PasscodeView.PasscodeCallback {

                override fun onPinSubmitted(passcode: String) {

                    submitPasscodeRemoval(passcode) {
                        mode.finishWithRemoveResult(
                                it,
                                passcode
                        )
                    }
                }


                override fun onPinMismatch() {

                }
            }
        }
        is PasscodeEntryMode.ChangePasscodeMode -> {
            object : PasscodeView.PasscodeCallback {

                override fun onPinSubmitted(passcode: String) {
                    // A non-null pendingPasscode means the current passcode was already validated,
                    // so this submission is the new one. Inside run, this is the old passcode: a
                    // first submit of 1234 followed by 5678 calls finishWithChangeResult(activity,
                    // "1234", "5678").
                    mode.pendingPasscode?.run {
                        sendEvent(ManagePasscodeEvent.FinishWithResult {
                            mode.finishWithChangeResult(
                                    it,
                                    this,
                                    passcode
                            )
                        })
                    } ?: run {
                        // On the first submission nothing is pending yet. The passcode is
                        // validated, and only on success is it stored as pendingPasscode, so a
                        // failed check leaves the next submission still treated as the first.
                        submitPasscodeChange(passcode) {
                            with(mode) {
                                pendingPasscode = passcode
                            }
                        }
                    }
                }

                override fun onPinMismatch() {
                    // In change mode a mismatch closes the screen instead of letting the user
                    // retry.
                    sendEvent(ManagePasscodeEvent.CloseScreen)
                }
            }
        }
        is PasscodeEntryMode.AddPasscodeMode -> {
            object : PasscodeView.PasscodeCallback {

                override fun onPinSubmitted(passcode: String) {
                    when {
                        // The fingerprint question is asked only when the repository's passcode
                        // state is false and a passcode is required. Both branches end in the same
                        // finishWithAddResult, but this one waits for the screen to invoke the
                        // AskToEnableFingerprint callback.
                        !accountRepository.passcodeState.value && accountRepository.isPasscodeRequired() -> {
                            sendEvent(ManagePasscodeEvent.AskToEnableFingerprint(passcode) {
                                sendEvent(ManagePasscodeEvent.FinishWithResult {
                                    mode.finishWithAddResult(
                                            it,
                                            passcode
                                    )
                                })
                            })
                        }
                        else -> sendEvent(ManagePasscodeEvent.FinishWithResult {
                            mode.finishWithAddResult(
                                    it,
                                    passcode
                            )
                        })
                    }
                }

                override fun onPinMismatch() {
                    // In add mode a mismatch also closes the screen.
                    sendEvent(ManagePasscodeEvent.CloseScreen)
                }
            }

        }
    }

    /**
     * Unlike the passcode flows, a successful response is also passed to handleApiError, so both
     * outcomes produce a PasscodeError event chosen by the response's error code. Only
     * non-BaseResponse throwables become a ShowErrorEvent.
     */
    fun validatePassword(existingPassword: String) = viewModelScope.launch {
        accountRepository.validateUserPassword(existingPassword)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    it.getOrNull()?.run {
                        handleApiError(this)
                    }
                    it.exceptionOrNull()?.run {
                        when (this) {
                            is BaseResponse -> handleApiError(this)
                            else -> sendViewEvent(ViewEvent.ShowErrorEvent(this))
                        }
                    }
                }
    }
}
