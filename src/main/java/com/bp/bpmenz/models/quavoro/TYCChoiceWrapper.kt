package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * Body of the choice update: the option the user picked.
 */
data class TYCChoiceWrapper(
    @SerializedName("choice") val choice: String,
    @SerializedName("friend_name") val friendName: String? = null
)
