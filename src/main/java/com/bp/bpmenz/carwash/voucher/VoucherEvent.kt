/*
 * Events posted to the activity, which opens car wash help.
 */
package com.bp.bpmenz.carwash.voucher

import app.base.UiEvent

sealed class VoucherEvent: UiEvent {
    object ShowInstructions: VoucherEvent()

}
