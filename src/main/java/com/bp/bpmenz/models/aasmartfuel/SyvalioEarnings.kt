/*
 * Holds the potential earnings figures and the redeem and accrue flags, read by Gson from JSON and
 * passed as a Parcelable. Wrapper matches the response body that nests them under
 * syvalio_potential_earnings beside metadata.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyvalioEarnings(
    @c_2("cpl") val cpl: Int?,
    @c_2("cpl_balance") val cplBalance: Int?,
    @c_2("can_redeem") val canRedeem: Boolean,
    @c_2("can_accrue") val canAccrue: Boolean,
    @c_2("accumulation_threshold") val accumulationThreshold: Int?,
    @c_2("redeem_text") val redeemText: String?,
    @c_2("cpl_expiring") val cplExpiring: Int,
    @c_2("cpl_expiring_days") val cplExpiringDays: Int
) : Parcelable {
    /**
     * The setter is private, so outside code can only read syvalioEarnings.
     */
    class Wrapper {
        @c_2("meta")
        private var metaData: ApiMetaData? = null
        @c_2("syvalio_potential_earnings")
        var syvalioEarnings: SyvalioEarnings? = null
            private set
    }
}
