/*
 * Gson model of a points balance; points and max_points map to plain Ints, while the four other
 * fields stay null when their JSON keys are absent.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class EdrBalance(
    @SerializedName("points") val points: Int,
    @SerializedName("max_points") val maxPoints: Int,
    @SerializedName("points_needed") private val pointsNeeded: Int?,
    @SerializedName("vouchers") private val vouchers: Int?,
    @SerializedName("voucher_icon_url") private val voucherIconUrl: String?,
    @SerializedName("balances_message") private val balanceMessage: String?
)
