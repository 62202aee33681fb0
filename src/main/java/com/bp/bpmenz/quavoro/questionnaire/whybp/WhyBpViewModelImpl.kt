/*
 * Handles the form's last question. The chosen reason's value is stored in the shared answers
 * under this page's identifier, then every answer collected so far is submitted in one step.
 * Loading is sent first, and Completed or ShowError follows from the reply.
 */
package com.bp.bpmenz.quavoro.questionnaire.whybp

import androidx.lifecycle.viewModelScope
import app.calnolor.TycSharedDependencies
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.quavoro.CalnoLorAnswersWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorOption
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import kotlinx.coroutines.launch
import questionnaire.WhyBpFormView

/**
 * The last question: the reason chosen joins the answers, which are then sent together
 * (POST thank_you_coffee_response).
 */
class WhyBpViewModelImpl(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService
) : WhyBpFormView() {

    override fun getWhyBpFormPage(): CalnoLorPage.WhyBpFormPage? = shared.page()

    override fun selectOption(option: CalnoLorOption?) {
        // A null option is ignored and no event is sent.
        val reason = option ?: return
        shared.answers[getWhyBpFormPage()?.identifier ?: "page_4"] = reason.value
        sendEvent(WhyBPState.Loading)
        dataManager.readUser { user ->
            viewModelScope.launch {
                // The answers are copied into a new map, so later changes to the shared answers do
                // not alter this request.
                quavoro.submitStep(user.userId, CalnoLorAnswersWrapper(HashMap(shared.answers))).collect { result ->
                    result.onSuccess { postEvent(WhyBPState.Completed, null) }
                    result.onFailure { postEvent(WhyBPState.ShowError(it), null) }
                }
            }
        }
    }
}
