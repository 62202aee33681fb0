package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Membership data for API calls.
 */
data class AddPromotionMembership(

    @c_2("promotion_code")
    val code: String,

    @c_2("source")
    val source: String
)
