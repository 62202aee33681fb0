/*
 * Defines the dialog states emitted as UI events: idle and dismissed singletons, plus states
 * carrying favourite details, a message, an error text or a ready DialogModel.
 */
package com.bp.bpmenz.alnolio.ordersummary.passcode

import app.base.UiEvent
import dialogs.DialogModel

sealed class DialogState : UiEvent {
    object IdleState : DialogState()

    class FavouriteState(
        val favouritesId:String,
        val favouriteName: String?,
        val isPrepay: Boolean,
        val isFree: Boolean,
        val favouriteSiteId: String?
    ) : DialogState()

    /**
     * Unlike FavouriteState it has no id or name, and askForReview may be null.
     */
    class FavouriteReviewState(
        val isPrepay: Boolean,
        val isFree: Boolean,
        val favouriteSiteId: String?,
        val askForReview: Boolean?
    ) : DialogState()

    class MessageState(val message: String) : DialogState()

    object DismissedState : DialogState()

    class ErrorState(val message: String) : DialogState()

    class ModelState(val dialogModel: DialogModel) : DialogState()
}
