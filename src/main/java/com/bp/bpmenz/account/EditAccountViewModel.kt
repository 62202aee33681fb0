/*
 * Backs an account-editing screen by keeping two copies of the user's details, one as loaded and
 * one as edited, and by turning user actions into repository calls. Results go out as UpdateEvent
 * values through sendEvent, and errors and loading go out as view events through sendViewEvent.
 * Call loadUserDetails first: both detail flows start as EditUserInfo.EMPTY, and
 * saveUpdatedDetails compares the edits against the loaded copy. Every action runs in
 * viewModelScope, so its work ends when the view model is cleared.
 */
package com.bp.bpmenz.account

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent.HideLoadingEvent
import app.base.ViewEvent.ShowErrorEvent
import app.base.ViewEvent.ShowLoadingEvent
import com.bp.bpmenz.models.account.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditAccountViewModel(
    private val accountRepository: AccountRepository
) : ChanneledBaseViewModel<UpdateEvent>() {

    /**
     * Holds the details as they were loaded. Only loadUserDetails writes it, and
     * saveUpdatedDetails reads it through originalDetailsState as the baseline for spotting
     * changes.
     */
    private val originalDetails = MutableStateFlow(EditUserInfo.EMPTY)
    private val originalDetailsState: StateFlow<EditUserInfo> = originalDetails

    /**
     * It is public and mutable so the screen can write edits straight into it, and
     * saveUpdatedDetails reads its current value when called.
     */
    val editedDetails = MutableStateFlow(EditUserInfo.EMPTY)

    /**
     * Case is ignored, so changing only the letter case, for example "ann" to "Ann", counts as no
     * change and that field is not saved.
     */
    private fun equalsIgnoreCase(s1: String, s2: String): Boolean =
        s1.equals(s2, ignoreCase = true)

    fun authCodeEntered(authCode: String) = viewModelScope.launch {
        accountRepository.confirmSMSCode(authCode)
            .withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect { codeResult ->
                codeResult.onSuccess {
                    // A confirmed code reports the user as updated.
                    sendEvent(UpdateEvent.UpdatedUser(true))
                }
                codeResult.onFailure {
                    sendViewEvent(ShowErrorEvent(it))
                }
            }
    }

    fun resendAuthCode() = viewModelScope.launch {
        accountRepository.resendConfirmation()
            .withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect { codeResult ->
                codeResult.onSuccess {
                    // Passes the success value from resendConfirmation on to the screen.
                    sendEvent(UpdateEvent.AuthCodeResent(it))
                }
                codeResult.onFailure {
                    sendViewEvent(ShowErrorEvent(it))
                }
            }
    }

    // Saves only the fields that differ from the originals, skipping the
    // remaining updates after the first failure. A phone change always
    // reports the user as not yet updated.
    @Suppress("CyclomaticComplexMethod")
    fun saveUpdatedDetails() {
        // Which details were edited?
        val originals = originalDetailsState.value
        // Both snapshots are taken before the coroutine starts, so edits made while a save is
        // running do not change what this save sends.
        val edits = editedDetails.value

        // A change to either part of the name saves both parts together in one call.
        val isSavingName = !equalsIgnoreCase(originals.firstName, edits.firstName) ||
                !equalsIgnoreCase(originals.lastName, edits.lastName)
        val isSavingEmail = !equalsIgnoreCase(originals.email, edits.email)
        val isSavingPhone = !equalsIgnoreCase(originals.phone, edits.phone)

        // Loading is shown and hidden by hand here, not through withDefLoadingHandler, so that it
        // covers all of the sequential calls.
        sendViewEvent(ShowLoadingEvent)
        viewModelScope.launch {
            // Any failed update sets this flag, and each later update checks it and is skipped.
            var failed = false
            // Update only the fields that were changed.
            if (isSavingName) {
                // Calling first() suspends until the flow's first result arrives, so the updates
                // run one at a time, in the order name, email, phone.
                accountRepository.updateUserDetails(edits.firstName, edits.lastName)
                    .withDefExceptionHandler()
                    .first()
                    .onFailure {
                        failed = true
                        sendViewEvent(ShowErrorEvent(it))
                    }
            }
            if (isSavingEmail && !failed) {
                accountRepository.updateUserEmail(edits.email)
                    .withDefExceptionHandler()
                    .first()
                    .onFailure {
                        failed = true
                        sendViewEvent(ShowErrorEvent(it))
                    }
            }
            if (isSavingPhone && !failed) {
                accountRepository.updateUserPhone(edits.phone)
                    .withDefExceptionHandler()
                    .first()
                    .onSuccess {
                        sendEvent(UpdateEvent.Failed)
                    }
                    .onFailure {
                        failed = true
                        sendViewEvent(ShowErrorEvent(it))
                    }
            }
            if (isSavingPhone) {
                sendEvent(UpdateEvent.UpdatedUser(false))
            } else {
                // With no phone change the result follows failed: a successful name-only save
                // sends UpdatedUser(true), and a failed email save sends its error and then
                // UpdatedUser(false).
                sendEvent(UpdateEvent.UpdatedUser(!failed))
            }
            // Reached on every outcome, including when no field changed and no update ran, in
            // which case UpdatedUser(true) was sent just before.
            sendViewEvent(HideLoadingEvent)
        }
    }

    fun loadUserDetails(user: User) {
        val details = EditUserInfo.fromUser(user)
        // Both flows get the same value, so right after loading nothing counts as edited.
        originalDetails.value = details
        editedDetails.value = details
    }

    fun changePassword(existingPassword: String, newPassword: String) =
        viewModelScope.launch {
            accountRepository.changeUserPassword(existingPassword, newPassword)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess {
                        // A successful password change sends Dismissed.
                        sendEvent(UpdateEvent.Dismissed)
                    }
                    it.onFailure {
                        sendViewEvent(ShowErrorEvent(it))
                    }
                }
        }

    fun refreshUpdatedUser(dismiss: Boolean) = viewModelScope.launch {
        accountRepository.getUser()
            .withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect { userResult ->
                userResult.onSuccess {
                    // The dismiss flag is passed through unchanged, so whoever receives the event
                    // decides whether to close after refreshing.
                    sendEvent(UpdateEvent.RefreshedUser(it, dismiss))
                }
                userResult.onFailure {
                    sendViewEvent(ShowErrorEvent(it))
                }
            }
    }

}
