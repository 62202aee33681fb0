/*
 * Defines the states a coffee choice screen can emit as UI events: idle, loading and dismissed,
 * states carrying recent orders or a ready view state, and two selection states that each carry an
 * action, an optional id and its total in cents.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import app.base.UiEvent
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

sealed class CoffeeChoiceState : UiEvent {

    object Idle : CoffeeChoiceState()

    object Loading : CoffeeChoiceState()

    class OrderSelected(
        val action: SyvalioAction,
        val selectedPelneRoId: String?,
        val selectedPelneRoTotalCents: Int
    ) : CoffeeChoiceState()

    class ActionSelected(
        val action: SyvalioAction,
        val selectedPelneRoId: String?,
        val selectedPelneRoTotalCents: Int
    ) : CoffeeChoiceState()

    object Dismissed : CoffeeChoiceState()

    class RecentOrdersLoaded(val recentOrders: List<RecentPelneRo>) : CoffeeChoiceState()

    class ViewStateReady(
        val viewState: CoffeeChoiceViewState
    ) : CoffeeChoiceState()

}
