/*
 * Reads the finish page from the shared form state each time it is asked and renders its markup
 * message; a null page or message gives a null message. Keeping the coffee first reads the user,
 * then collects the choice submission, posting one event per result. Giving it away only sends
 * GiftChoice and calls nothing on the server.
 */
package com.bp.bpmenz.quavoro.finish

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
 * The form's end: the user keeps the coffee (the choice "self" is sent) or goes on to give it away.
 */
class TYCFinishViewModel(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService,
    private val renderer: MarkupRenderer
) : DebouncedViewModel<FinishEvent>() {

    val finishPage: CalnoLorPage.FinishFormPage? get() = shared.page()

    val finishMessage: SpannedString? get() = finishPage?.message?.let(renderer::render)

    fun enjoyClicked() {
        dataManager.readUser { user ->
            viewModelScope.launch {
                // Runs in viewModelScope, so the submission is cancelled if this view model is
                // cleared before the reply.
                quavoro.submitChoice(user.userId, TYCChoiceWrapper("self")).collect { result ->
                    result.onSuccess { postEvent(FinishEvent.Enjoy, null) }
                    result.onFailure { postEvent(FinishEvent.ShowError(it), null) }
                }
            }
        }
    }

    fun showGiftChoice() = sendEvent(FinishEvent.GiftChoice)
}
