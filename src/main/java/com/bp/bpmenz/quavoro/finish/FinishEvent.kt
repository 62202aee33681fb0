package com.bp.bpmenz.quavoro.finish

import app.base.UiEvent

/** What the finish page does next: keep the coffee (back home), or give it away. */
sealed class FinishEvent : UiEvent {
    object Enjoy : FinishEvent()
    object GiftChoice : FinishEvent()
    data class ShowError(val error: Throwable) : FinishEvent()
}
