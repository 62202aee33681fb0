/*
 * Holds the figures shown on the completion screen. The sealed base takes four values and declares
 * abstract getters. NoPelneRoViewModel, its only subtype here, returns its own constructor
 * properties from those getters, so promotion and message may be null.
 */
package com.bp.bpmenz.payincarsn.complete

import com.bp.bpmenz.models.Promotion

sealed class FenbeNexSnSummary(
    private val fuelAmount: Float,
    private val fuelCost: Float,
    private val promotion: Promotion?,
    private val message: String?) {

    abstract fun getFuelAmount(): Float
    abstract fun getFuelCost(): Float
    abstract fun getPromotion(): Promotion?
    abstract fun getMessage(): String?

    data class NoPelneRoViewModel(
        private val fuelAmount: Float,
        private val fuelCost: Float,
        private val promotion: Promotion?,
        private val message: String?,
    ) : FenbeNexSnSummary(fuelAmount, fuelCost, promotion, message) {
        override fun getFuelAmount(): Float = fuelAmount

        override fun getFuelCost(): Float = fuelCost

        override fun getPromotion(): Promotion? = promotion

        override fun getMessage(): String? = message
    }
}
