/*
 * Holds a wash price decoded by Gson, in cents, and formats the gross, net and discount amounts
 * for display with the cents-style AmountFormat.
 */
package com.bp.bpmenz.models.carwash

import com.google.gson.annotations.SerializedName
import app.format.AmountFormat

data class CarWashCostEnquiry(@SerializedName("gross") private var grossCents: Int,
                              @SerializedName("net") private var netCents: Int,
                              @SerializedName("discount") private var discountCents: Int?){
    fun grossText() = AmountFormat.factory(AmountFormat.FormatStyle.CENTS).format(grossCents.toFloat())
    fun netText() = AmountFormat.factory(AmountFormat.FormatStyle.CENTS).format(netCents.toFloat())
    /**
     * A zero discount counts as none here, though discountLabel still returns "- " plus the
     * formatted zero for it.
     */
    fun hasDiscount() = discountCents != null && discountCents != 0
    fun discountLabel() = discountCents?.let { "- " + AmountFormat.factory(AmountFormat.FormatStyle.CENTS).format(it.toFloat()) }
}
