/*
 * Holds a promotion image URL, which is required, plus an optional description and tier name.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class UberPromotion(
    @SerializedName("promotion_image_url") val imageUrl: String,
    @SerializedName("promotion_description") val message: String?,
    @SerializedName("tier_name") val tierName: String?
)
