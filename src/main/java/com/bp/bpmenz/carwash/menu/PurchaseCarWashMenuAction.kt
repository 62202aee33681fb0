/*
 * The only UI event the menu view model posts: the chosen item, the loaded initiation data and the
 * optional site phone number.
 */
package com.bp.bpmenz.carwash.menu

import app.base.UiEvent
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashMenuItem

sealed class PurchaseCarWashMenuAction : UiEvent {
    data class GoToConfirm(val carWashMenuItem: CarWashMenuItem, val carWashInit: CarWashInitiation, val sitePhoneNumber: String?) : PurchaseCarWashMenuAction()
}
