/*
 * Holds one transaction-list entry as parsed from JSON, parcelable so it can travel between
 * screens, and turns its raw fields into what a list row shows. The icon getters map card type and
 * transaction kind to drawables, while the two format methods render the cents total and the
 * creation date as text.
 */
package com.bp.bpmenz.models.transactions

import android.os.Parcelable
import app.format.CentsFormat
import com.bp.bpmenz.R
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * One entry of the transaction list: the id the receipt is fetched by, its kind, and what the list
 * row shows (site, total, date and payment method).
 */
@Parcelize
data class TransactionIndex(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: TransactionType?,
    @SerializedName("site_name") val siteName: String? = null,
    @SerializedName("total_cost") val totalCostCents: Int = 0,
    @SerializedName("created") val created: Date? = null,
    @SerializedName("payment_method") val paymentMethod: TransactionPaymentMethod? = null
) : Parcelable {

    @Parcelize
    data class TransactionPaymentMethod(
        @SerializedName("name") val name: String?,
        @SerializedName("card_type") val cardType: String?
    ) : Parcelable

    /**
     * The card type is compared case-insensitively, so "MasterCard" also gets the mastercard icon.
     * No payment method or no card type gives null, and any other type gets the generic card.
     */
    val paymentMethodIcon: Int?
        get() = when (paymentMethod?.cardType?.lowercase(Locale.ROOT)) {
            "mastercard" -> R.drawable.mastercard_icon
            null -> null
            else -> R.drawable.credit_card
        }

    val typeIcon: Int
        get() = when (type) {
            TransactionType.FUEL -> R.drawable.ic_header_fuel
            TransactionType.CAFE -> R.drawable.coffee_choice_notification_image
            TransactionType.CAR_WASH -> R.drawable.car_wash_mini_title
            // 0 stands for no icon when the kind is missing.
            null -> 0
        }

    /**
     * The cents total is handed to CentsFormat unchanged, only widened to Float.
     */
    fun formatTotalCost(): String = CentsFormat().format(totalCostCents.toFloat())

    /**
     * Uses the device locale and a 12-hour clock with AM/PM. A missing date yields an empty
     * string.
     */
    fun formatCreated(): String =
        created?.let { SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault()).format(it) } ?: ""
}
