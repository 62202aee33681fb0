/*
 * Declares the card-type and payment-type enums that Gson maps from JSON strings, and a default
 * method that picks a drawable from both values. Implementations supply getType and getCardType,
 * and getCardLabelResId combines them.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import res.R

interface PaymentMethodInterface {

    fun getType(): Type

    fun getCardType(): CardType

    @Suppress("unused")
    enum class CardType private constructor(private val typeString: String, val acceptsOdometer: Boolean = NO_ODOMETER) {
        @SerializedName("visa")
        VISA("visa"),
        @SerializedName("mastercard")
        MASTERCARD("mastercard"),
        @SerializedName("amex")
        AMEX("amex"),
        @SerializedName("zentador")
        ZENTADOR("zentador", ACCEPTS_ODOMETER),
        @SerializedName("paymentless")
        PAYMENTLESS("paymentless", NO_ODOMETER),
        OTHER("other")
        ;


        override fun toString(): String {
            return typeString
        }

    }

    @Suppress("unused")
    enum class Type {
        @SerializedName("zentador")
        ZENTADOR,
        @SerializedName("open_loop")
        OPEN_LOOP,
        @SerializedName("paymentless")
        PAYMENTLESS,
        @SerializedName("other")
        OTHER
    }

    companion object {
        private const val ACCEPTS_ODOMETER = true
        private const val NO_ODOMETER = false
    }

    /**
     * A PAYMENTLESS type always gets the pump icon, whatever its card type. Otherwise OTHER and
     * PAYMENTLESS card types fall through to the generic credit-card icon.
     */
    fun getCardLabelResId(): Int {
        if (getType() == Type.PAYMENTLESS) {
            return R.drawable.pump
        }

        return when (getCardType()) {
            CardType.VISA -> R.drawable.visa_icon
            CardType.MASTERCARD -> R.drawable.mastercard_icon
            CardType.ZENTADOR -> R.drawable.zentador_icon
            CardType.AMEX -> R.drawable.amex_icon
            else -> R.drawable.credit_card
        }
    }
}
