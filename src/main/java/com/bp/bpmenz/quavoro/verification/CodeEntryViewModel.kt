package com.bp.bpmenz.quavoro.verification

import androidx.lifecycle.viewModelScope
import app.base.DebouncedViewModel
import app.calnolor.TycSharedDependencies
import app.common.TextSource
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import kotlinx.coroutines.launch

/**
 * The SMS code step: the code the user enters is checked by the server (verify_phone); the code can
 * be sent again (resend_verification).
 */
class CodeEntryViewModel(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService,
    private val mobileNumber: String
) : DebouncedViewModel<CodeEntryState>() {

    private var enteredCode = ""

    val page: CalnoLorPage.MobileVerificationFormPage? get() = shared.page()

    /** Checks the code entered (without one, the last one entered again). */
    @JvmOverloads
    fun submitCode(code: String = enteredCode) {
        enteredCode = code
        sendEvent(CodeEntryState.Loading)
        dataManager.readUser { user ->
            viewModelScope.launch {
                quavoro.verifyMobile(user.userId, code).collect { result ->
                    result.onSuccess {
                        shared.setMobileVerified(true)
                        postEvent(CodeEntryState.Success, null)
                    }
                    // The server turning the code down means it is not the one sent.
                    result.onFailure {
                        postEvent(if (it is BaseResponse) CodeEntryState.IncorrectCode
                            else CodeEntryState.ShowError(BaseResponse.makeNetworkFailedError()), null)
                    }
                }
            }
        }
    }

    /** Sends a new code to the number. */
    fun reset() {
        sendEvent(CodeEntryState.Loading)
        dataManager.readUser { user ->
            viewModelScope.launch {
                quavoro.resendVerificationTXT(user.userId, mobileNumber).collect { result ->
                    result.onSuccess {
                        postEvent(CodeEntryState.ShowSnackbar(TextSource.Resource(com.bp.bpmenz.R.string.tyc_code_resent)), null)
                        postEvent(CodeEntryState.Reset, null)
                    }
                    result.onFailure { postEvent(CodeEntryState.ShowError(it as? BaseResponse ?: BaseResponse.makeNetworkFailedError()), null) }
                }
            }
        }
    }
}
