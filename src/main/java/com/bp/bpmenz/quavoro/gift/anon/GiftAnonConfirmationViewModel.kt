/*
 * Reads the gift confirmation page from the shared form state and exposes its rendered message and
 * site name, which are null and empty when the page lacks them. Confirming shows loading at once,
 * then sends the choice "anonymous" for the current user and posts Success or the error when the
 * reply arrives.
 */
package com.bp.bpmenz.quavoro.gift.anon

import android.text.SpannedString
import androidx.lifecycle.viewModelScope
import app.base.DebouncedViewModel
import app.calnolor.TycSharedDependencies
import app.format.MarkupRenderer
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import com.bp.bpmenz.models.quavoro.TYCChoiceWrapper
import kotlinx.coroutines.launch

/**
 * Giving the coffee away anonymously: confirming sends the choice "anonymous".
 */
class GiftAnonConfirmationViewModel(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService,
    private val renderer: MarkupRenderer
) : DebouncedViewModel<AnonConfirmationEvent>() {

    val page: CalnoLorPage.GiftConfirmationFormPage? get() = shared.page()

    val giftMessage: SpannedString? get() = page?.message?.let(renderer::render)

    /** The site where the coffee waits for someone. */
    val siteName: String get() = page?.siteName ?: ""

    fun continueClicked() {
        // Loading is sent before the user is read, so the screen waits even while readUser is
        // still pending.
        sendEvent(AnonConfirmationEvent.Loading)
        dataManager.readUser { user ->
            viewModelScope.launch {
                quavoro.submitChoice(user.userId, TYCChoiceWrapper("anonymous")).collect { result ->
                    result.onSuccess { postEvent(AnonConfirmationEvent.Success, null) }
                    result.onFailure { postEvent(AnonConfirmationEvent.ShowError(it), null) }
                }
            }
        }
    }
}
