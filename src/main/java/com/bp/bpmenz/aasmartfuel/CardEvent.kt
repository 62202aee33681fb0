/*
 * Defines the two outcomes the add-card screen observes: a registration failure carrying an
 * ApiError, or an added card that may be null.
 */
package com.bp.bpmenz.aasmartfuel

import app.base.UiEvent
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard

sealed class CardEvent: UiEvent {
    data class SyvaLioCardNotRegistered(val apiError: ApiError): CardEvent()

    data class SyvaLioCardAdded(val card: SyvalioCard?): CardEvent()
}
