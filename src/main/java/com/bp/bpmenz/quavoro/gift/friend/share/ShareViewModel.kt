/*
 * Turns share actions into ShareEvent values pushed through the base class's sendEvent. share
 * builds resource-backed text from the constructor values, and showConfirmDialog emits a
 * two-button dialog.
 */
package com.bp.bpmenz.quavoro.gift.friend.share

import app.R
import app.base.DebouncedViewModel
import app.common.TextSource
import app.common.resource
import dialogs.DialogModel

class ShareViewModel(
    private val name: String,
    val code: String,
    private val deeplinkUrl: String
) : DebouncedViewModel<ShareEvent>() {

    fun share() {
        // The format resource receives its arguments in the order name, code, deeplinkUrl, so the
        // string's placeholders must follow that order.
        sendEvent(
            ShareEvent.OpenSharingDialog(
                text = TextSource.Resource(
                    R.string.c8,
                    listOf(name, code, deeplinkUrl)
                )
            )
        )
    }

    /**
     * Only the positive button emits Idle; both click handlers return true, and the negative one
     * does nothing else.
     */
    fun showConfirmDialog() {
        val dialog = DialogModel.Basic(
            message = resource(R.string.Y7),
            title = resource(R.string.b8),
            positiveButton = DialogModel.ButtonSpec(
                resource(R.string.a8),
                onClick = {
                    sendEvent(ShareEvent.Idle)
                    true
                }
            ),
            negativeButton = DialogModel.ButtonSpec(
                resource(R.string.Z7),
                onClick = { true }
            )
        )
        sendEvent(ShareEvent.ShowDialog(dialog))
    }

}
