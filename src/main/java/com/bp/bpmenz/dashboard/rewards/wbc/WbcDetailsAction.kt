/*
 * One-off UI events the WBC details sheet reacts to: open the QR screen, open the menu at a chosen
 * site, or close.
 */
package com.bp.bpmenz.dashboard.rewards.wbc

import app.base.UiEvent
import com.bp.bpmenz.models.alnolio.ordering.WbcSite

sealed class WbcDetailsAction : UiEvent {
    data class GoToQrActivity(val maskedPan: String, val maskedQr: String) : WbcDetailsAction()
    data class GoToWbcMenu(val preselectedSite: WbcSite) : WbcDetailsAction()
    object Finish : WbcDetailsAction()
}
