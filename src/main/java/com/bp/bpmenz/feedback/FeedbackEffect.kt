/*
 * One-off feedback screen UI event; its only case signals closing.
 */
package com.bp.bpmenz.feedback

import app.base.UiEvent

sealed class FeedbackEffect : UiEvent {
    object Closed : FeedbackEffect()
}
