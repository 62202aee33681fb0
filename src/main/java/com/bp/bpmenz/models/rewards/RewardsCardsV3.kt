/*
 * Gson wrapper that holds the AASF card and the coffee card, each left null when its JSON key is
 * missing.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class RewardsCardsV3(
    @SerializedName("aasf_card") private val aasfCard: AASFCardV3?,
    @SerializedName("coffee_card") private val coffee_card: CoffeeCardV3?
)
