/*
 * Declares every UI event the menu flow can emit; WbcMainMenuActivity turns each one into
 * navigation, a dialog, a back press or a return to the dashboard. Events that need data carry it
 * as constructor values, and the rest are singletons.
 */
package com.bp.bpmenz.alnolio.menu

import app.base.UiEvent
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import dialogs.DialogModel

sealed class MenuEvent : UiEvent {
    object Refresh : MenuEvent()
    class NoteInput(val previousNote: String, val hint: String, val maxChars: Int, val quickNotes: List<String>) : MenuEvent()
    object MenuNotFound : MenuEvent()
    object Retry : MenuEvent()
    object ExitToDashboard : MenuEvent()
    class SubmitOrder(val site: WbcSite, val shouldShowRecentOrders: Boolean, val busyTimePromptAlreadyShown: Boolean) : MenuEvent()
    /**
     * A null count reaches the customise screen as -1, and initiallyAdding is passed through
     * unchanged.
     */
    class AddCustomisedBeverage(val category: BeverageCustomisationCategory, val customisation: BeverageCustomisation?, val count: Int?, val initiallyAdding: Boolean) : MenuEvent()
    class ShowDialog(val dialog: DialogModel) : MenuEvent()
    object BackPressed : MenuEvent()
}
