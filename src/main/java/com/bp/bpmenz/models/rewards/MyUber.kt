/*
 * Models two nested blocks, kept private: Meta, with a transaction id and date-time string, and
 * UberPro, with tier, savings and a list of deals.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class MyUber(
    @SerializedName("meta") private val meta: Meta,
    @SerializedName("uber_pro") private val uberPro: UberPro
) {
    /**
     * RewardsModel reuses this class as its optional meta field.
     */
    data class Meta(
        @SerializedName("transaction_id") private val transactionId: String,
        @SerializedName("date_time") private val dateTime: String
    )

    data class UberPro(
        @SerializedName("tier") private val tier: String,
        @SerializedName("savings") private val savings: String,
        @SerializedName("deals") private val deals: List<String>
    )
}
