package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

/**
 * Membership data for API calls.
 */
data class AddPromotionMembership(

    @SerializedName("promotion_code")
    val code: String,

    @SerializedName("source")
    val source: String
)
