/*
 * Promo-code screen states emitted as UI events; only Loading sets showLoader true, and the others
 * keep its false default.
 */
package com.bp.bpmenz.quavoro.promocode

import app.base.UiEvent

sealed class PromoState(val showLoader: Boolean = false) : UiEvent {

    object Loading : PromoState(showLoader = true)

    object GenericError : PromoState()

    data class CodeFailed(val throwable: Throwable) : PromoState()

    data class CodeSuccess(val title: String, val message: String) : PromoState()

    object Prompt : PromoState()
}
