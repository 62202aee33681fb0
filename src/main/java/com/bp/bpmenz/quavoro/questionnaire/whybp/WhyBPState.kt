/*
 * Events the reason-selection screen reacts to: loading, completion, or an error with its cause.
 */
package com.bp.bpmenz.quavoro.questionnaire.whybp

import app.base.UiEvent

sealed class WhyBPState : UiEvent {
    object Loading : WhyBPState()
    object Completed : WhyBPState()
    data class ShowError(val error: Throwable): WhyBPState()
}
