/*
 * Pairs a card type string with its attributes, which are parsed as RewardsTile.Loyalty.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class RewardsCards(
    @SerializedName("type") private val type: String,
    @SerializedName("attributes") val card: RewardsTile.Loyalty
)
