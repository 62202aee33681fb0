/*
 * Pairs the order's item models with a flag for showing swipe onboarding.
 */
package app.ordering.presentation

import com.bp.bpmenz.alnolio.ordersummary.PresentationModel

data class OrderItemsPresentationModel(
    val orderItems: List<PresentationModel>,
    val showSwipeOnboarding: Boolean
)
