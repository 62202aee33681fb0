/*
 * Drives the login screen by launching a coroutine in viewModelScope for each request and
 * collecting a repository Flow of Kotlin Result values. Each result becomes either a LoginState
 * event through sendEvent or a ViewEvent.ShowErrorEvent through sendViewEvent. Authentication,
 * loading the user and resending the confirmation email are independent calls, and the view
 * decides their order. No state is kept between calls beyond the injected repository.
 */
package com.bp.bpmenz.account

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.AuthenticationError
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.fentetec.mobile.sdk.FentetecMobile
import kotlinx.coroutines.launch
import login.LoginRepository
import logging.Logger

class LoginViewModel (
    private val loginRepository: LoginRepository
) : ChanneledBaseViewModel<LoginState>() {

    /**
     * On success only LoginSuccess is emitted and the user wrapper is not passed on, so the view
     * needs a separate getUser call to obtain the user.
     */
    fun authenticateUser(user: AuthenticateUser) {
        viewModelScope.launch {
            loginRepository.authenticateUser(user)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { userWrapper ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            sendEvent(LoginState.LoginSuccess)
                        } else {
                            sendEvent(LoginState.LoginSuccess)
                        }
                    }
                    it.onFailure { throwable ->
                        when (throwable) {
                            is AuthenticationError -> {
                                    // An AuthenticationError is wrapped into a new BaseResponse so
                                    // the view receives the same type that getUser passes to
                                    // LoginError.
                                    Logger.log("authenticateUser AuthenticationError")
                                val baseRsp = BaseResponse()
                                baseRsp.apiError = ApiError(throwable.errorMessage!!)
                                // The flag chooses the event: an unconfirmed email yields
                                // UnconfirmedEmailError, and every other authentication failure
                                // yields LoginError with the same wrapped message.
                                if (throwable.isEmailUnconfirmed) {
                                    sendEvent(LoginState.UnconfirmedEmailError(baseRsp))
                                } else {
                                    sendEvent(LoginState.LoginError(baseRsp))
                                }
                            }
                            else -> sendViewEvent(
                                ViewEvent.ShowErrorEvent(
                                    throwable
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * A BaseResponse that arrives as the failure is forwarded to LoginError as it is, which
     * requires BaseResponse to be a Throwable subtype for this branch to compile. Any other
     * failure becomes a generic error event.
     */
    fun getUser() {
        viewModelScope.launch {
            loginRepository.getUser()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    it.onSuccess { userWrapper ->
                        Logger.log("FentetecMobile setUserId " + userWrapper.user.userId)
                        // Registers the user id with FentetecMobile before the main screen opens,
                        // so the id is set before anything downstream runs.
                        FentetecMobile().setUserId(userWrapper.user.userId, null)

                        // This is sent only after setUserId has returned, and it carries the
                        // loaded user.
                        sendEvent(LoginState.OpenMainActivity(userWrapper.user))
                    }
                    it.onFailure { t ->
                        when (t) {
                            is BaseResponse -> {
                                sendEvent(LoginState.LoginError(t))
                            }
                            else -> sendViewEvent(
                                ViewEvent.ShowErrorEvent(
                                    t
                                )
                            )
                        }
                    }
                }
        }
    }

    fun resendConfirmationEmail(email: String) {
        viewModelScope.launch {
            loginRepository.resendConfirmationEmail(email)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    // The response body is not inspected, so any successful result counts as the
                    // email having been sent.
                    it.onSuccess { baseRsp ->
                        sendEvent(LoginState.ConfirmationEmailSent)
                    }
                    it.onFailure { throwable ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(throwable))
                    }
                }
        }
    }
}
