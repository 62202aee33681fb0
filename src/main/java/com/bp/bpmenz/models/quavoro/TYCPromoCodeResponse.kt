package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * What the redeemed screen shows after a promo code is accepted.
 */
data class TYCPromoCodeResponse(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)
