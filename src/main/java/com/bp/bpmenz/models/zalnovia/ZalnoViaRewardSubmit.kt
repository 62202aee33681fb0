/*
 * Wraps the chosen reward id, which Gson writes as chosen_reward_id.
 */
package com.bp.bpmenz.models.zalnovia

import com.google.gson.annotations.SerializedName

data class ZalnoViaRewardSubmit(
    @SerializedName("chosen_reward_id")
    private val chosenRewardId: String
)
