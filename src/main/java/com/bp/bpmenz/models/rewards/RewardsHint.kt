/*
 * Holds the icon URL and message text of a hint, plus an optional RewardAction.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class RewardsHint(
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("message") val message: String,
    @SerializedName("action") val action: RewardAction?
)
