/*
 * Defines the closed set of events for the product-selection screen as UiEvent subtypes. Cases
 * with no payload are singleton objects, so they compare by identity. Cases carrying a position,
 * index, amount, name or roundel list are new instances each time one is sent. Because the class
 * is sealed, a when over it can be exhaustive.
 */
package com.bp.bpmenz.payincarsn.pumpselection.productselect

import app.base.UiEvent
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User

sealed class ProductSelectState : UiEvent {
	object IdleState : ProductSelectState()
	object LoadingState : ProductSelectState()
	object ErrorState : ProductSelectState()
	object CancelledState : ProductSelectState()

	class PaymentMethodSelected(private val paymentMethod: PaymentMethod) : ProductSelectState()
	class UserSelected(private val user: User) : ProductSelectState()
	class PositionSelected(val position: Int) : ProductSelectState()
	class PageSelected(val position: Int) : ProductSelectState()
	class RoundelSelected(val position: Int) : ProductSelectState()
	object DismissedState : ProductSelectState()
	object RetryState : ProductSelectState()

	class RoundelsLoaded : ProductSelectState() {
		/**
		 * No constructor sets this, so the sender must assign roundels before any reader touches
		 * it, or Kotlin throws UninitializedPropertyAccessException.
		 */
		lateinit var roundels: List<ProductSelectAdapter.RoundelItem>
	}

	class FuelRoundelsSelected(val fuelRoundels: List<ProductSelectAdapter.RoundelItem>) :
		ProductSelectState()
	class NameSelected(val name : String) : ProductSelectState()

	class RoundelsUpdated : ProductSelectState() {
		lateinit var roundels: List<ProductSelectAdapter.RoundelItem>
	}

	class AmountAllowed(val amountAllowed: Float) : ProductSelectState()
	class FuelAmountEntered(val fuelAmount: String) : ProductSelectState()
	class IndexChanged(val index: Int) : ProductSelectState()
	class IndexFocused(val index: Int) : ProductSelectState()
	class IndexTapped(val index: Int) : ProductSelectState()
}
