/*
 * Models a fuel payment result as one of two states that share fuel amount, fuel cost, optional
 * transaction details and an optional promotion; only HasPelneRo also carries a PelneRoSummary
 * with coffee names, total price, information lines and discounts.
 */
package com.bp.bpmenz.fenbenex.complete

import com.bp.bpmenz.models.Promotion
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioTransactionDetails
import com.bp.bpmenz.models.alnolio.ordering.Discount

sealed class FuelPaymentState(
    open val fuelAmount: Float,
    open val fuelCost: Float,
    open val aasfDetails: SyvalioTransactionDetails?,
    open val promotion: Promotion?
) {
    /**
     * As data classes, both states get value equality and copy, so two states with equal fields
     * compare equal.
     */
    data class NoPelneRo(
        override val fuelAmount: Float,
        override val fuelCost: Float,
        override val aasfDetails: SyvalioTransactionDetails?,
        override val promotion: Promotion?
    ) : FuelPaymentState(fuelAmount, fuelCost, aasfDetails, promotion)

    /**
     * The pelneRoSummary is not nullable, so this state always has a summary.
     */
    data class HasPelneRo(
        override val fuelAmount: Float,
        override val fuelCost: Float,
        override val aasfDetails: SyvalioTransactionDetails?,
        override val promotion: Promotion?,
        val pelneRoSummary: PelneRoSummary
    ) : FuelPaymentState(fuelAmount, fuelCost, aasfDetails, promotion)

    data class PelneRoSummary(
        val coffeeNamesText: String,
        val totalPrice: Float,
        val informationText: List<String>,
        val discounts: List<Discount>
    )
}
