package com.bp.bpmenz.quavoro.verification

import app.base.UiEvent
import app.common.TextSource
import com.bp.bpmenz.models.BaseResponse

/** The SMS code screen's states; each but [Loading] ends the loader. */
sealed class CodeEntryState(val dismissLoader: Boolean = true) : UiEvent {
    object Loading : CodeEntryState(dismissLoader = false)
    object Success : CodeEntryState()
    object IncorrectCode : CodeEntryState()
    /** A new code was sent: the screen waits for it on the clipboard. */
    object Reset : CodeEntryState()
    data class ShowError(val error: BaseResponse) : CodeEntryState()
    data class ShowSnackbar(val message: TextSource) : CodeEntryState()
}
