/*
 * Holds a potential-earnings result that Gson reads from JSON and that can be passed as a
 * Parcelable. `Wrapper` matches the response envelope that holds it alongside metadata.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyvalioEarnings(
    @SerializedName("cpl") val cpl: Int?,
    @SerializedName("cpl_balance") val cplBalance: Int?,
    @SerializedName("can_redeem") val canRedeem: Boolean,
    @SerializedName("can_accrue") val canAccrue: Boolean,
    @SerializedName("accumulation_threshold") val accumulationThreshold: Int?,
    @SerializedName("redeem_text") val redeemText: String?,
    @SerializedName("cpl_expiring") val cplExpiring: Int,
    @SerializedName("cpl_expiring_days") val cplExpiringDays: Int
) : Parcelable {
    /**
     * The setter is private, so outside code can only read syvalioEarnings.
     */
    class Wrapper {
        /**
         * Filled during parsing but has no accessor, so callers cannot read the metadata.
         */
        @SerializedName("meta")
        private var metaData: ApiMetaData? = null
        /**
         * Stays null if the response has no such key, so callers must handle a missing result.
         */
        @SerializedName("syvalio_potential_earnings")
        var syvalioEarnings: SyvalioEarnings? = null
            private set
    }
}
