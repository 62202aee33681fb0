/*
 * Holds a QR code, its display form and an optional RewardsHint that may be null.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class QrDetailInfo(
    @SerializedName("code") val code: String,
    @SerializedName("display_code") val displayCode: String,
    @SerializedName("rewards_hint") val rewardsHint: RewardsHint?
)
