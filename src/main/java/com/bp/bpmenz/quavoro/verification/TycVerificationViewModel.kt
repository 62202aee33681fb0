/*
 * Holds the mobile number the screen binds to and fills it from the stored user on initialise. On
 * submit it asks the server to text a code to the trimmed number. Dismiss is sent first; success
 * moves on to code entry with the number that was sent, and a failure that is not a BaseResponse
 * is shown as a network failure.
 */
package com.bp.bpmenz.quavoro.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.DebouncedViewModel
import app.calnolor.TycSharedDependencies
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import kotlinx.coroutines.launch

/**
 * The mobile number step: the number (the user's own to start with) is sent, and the server texts
 * a code to it.
 */
class TycVerificationViewModel(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService
) : DebouncedViewModel<VerificationEffect>() {

    val mobileNumber = MutableLiveData("")

    val page: CalnoLorPage.MobileEntryFormPage? get() = shared.page()

    fun initialise() {
        // A user with no phone gets an empty field. This overwrites anything already typed.
        dataManager.readUser { mobileNumber.value = it.phone ?: "" }
    }

    fun submit() {
        val number = mobileNumber.value.orEmpty().trim()
        sendEvent(VerificationEffect.Dismiss)
        dataManager.readUser { user ->
            viewModelScope.launch {
                quavoro.sendVerificationTXT(user.userId, number).collect { result ->
                    result.onSuccess { sendEvent(VerificationEffect.GoToCodeEntry(number)) }
                    result.onFailure { postEvent(VerificationEffect.ShowError(it as? BaseResponse ?: BaseResponse.makeNetworkFailedError()), null) }
                }
            }
        }
    }
}
