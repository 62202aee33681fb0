/*
 * Defines the sealed set of events the pump selection screen can report. Events without data are
 * singleton objects. The others are classes that carry the value they report: a payment method, a
 * user with a Syvalio action, a position or index, a name, an amount or a message. Because the
 * class is sealed, a `when` over these events can be exhaustive without an else branch.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import app.base.UiEvent
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User

/**
 * Events from UI
 */
sealed class PumpSelectionEvent : UiEvent {
    object Initial : PumpSelectionEvent()

    object Loading : PumpSelectionEvent()
    object Empty : PumpSelectionEvent()
    object Unavailable : PumpSelectionEvent()
    object Refreshing : PumpSelectionEvent()
    object Dismissed : PumpSelectionEvent()
    object SyvalioAvailable : PumpSelectionEvent()
    class PaymentMethodSelected(val paymentMethod: PaymentMethod) : PumpSelectionEvent()
    class SyvalioActionRequested(val user: User, val syvalioAction: SyvalioAction) :
        PumpSelectionEvent()

    class SyvalioActionConfirmed(val user: User, val syvalioAction: SyvalioAction) :
        PumpSelectionEvent()

    class PositionSelected(val position: Int) : PumpSelectionEvent()
    class PositionChanged(val position: Int) : PumpSelectionEvent()
    class PositionScrolled(val position: Int) : PumpSelectionEvent()

    object Cancelled : PumpSelectionEvent()
    object Completed : PumpSelectionEvent()

    /**
     * The constructor is protected and `roundels` is lateinit with a private setter, so only code
     * inside this class can assign the list. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    class RoundelsPending protected constructor() : PumpSelectionEvent() {
        lateinit var roundels: List<RoundelAdapter.RoundelItem>
            private set
    }

    /**
     * Unlike RoundelsPending and RoundelsReady, this event receives its list through the
     * constructor, so the list is always set.
     */
    class RoundelsLoaded(val fuelRoundels: List<RoundelAdapter.RoundelItem>) : PumpSelectionEvent()
    class NameEntered(val name: String) : PumpSelectionEvent()

    class RoundelsReady protected constructor() : PumpSelectionEvent() {
        lateinit var roundels: List<RoundelAdapter.RoundelItem>
            private set
    }

    object Retry : PumpSelectionEvent()
    object Confirmed : PumpSelectionEvent()
    /**
     * The allowed amount is a Float, while FuelAmountEntered keeps the user's entry as a raw
     * String, so comparing the two needs a parse first.
     */
    class AmountLimit(val amountAllowed: Float) : PumpSelectionEvent()
    class MessageShown(val message: String) : PumpSelectionEvent()
    class FuelAmountEntered(val fuelAmount: String) : PumpSelectionEvent()

    class IndexSelected(val index: Int) : PumpSelectionEvent()
    class IndexChanged(val index: Int) : PumpSelectionEvent()

    class IndexHighlighted(val index: Int) : PumpSelectionEvent()
}
