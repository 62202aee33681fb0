package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * One choice a form page offers: the text shown and the value sent as the answer.
 */
data class CalnoLorOption(
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String
)
