/*
 * Navigation events from site selection; the phone number is optional.
 */
package com.bp.bpmenz.carwash.siteselect

import app.base.UiEvent

sealed class SiteSelectAction : UiEvent {
    data class ShowPurchaseCarWash(
        val siteId: String,
        val siteName: String,
        val sitePhoneNumber: String?) : SiteSelectAction()
}
