package com.bp.bpmenz.models.zalnovia

import annotations.SerializedName

/**
 * The field is serialized as chosen_reward_id.
 */
data class ZalnoViaRewardSubmit(
    @SerializedName("chosen_reward_id")
    private val chosenRewardId: String
)
