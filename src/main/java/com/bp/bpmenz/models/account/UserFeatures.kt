/*
 * Carries the server's feature flags, which Gson parses and @Parcelize parcels. Each flag is a
 * nullable Boolean, so an absent key stays null.
 */
package com.bp.bpmenz.models.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The feature flags the server sets on a user; a missing flag counts as off.
 */
@Parcelize
data class UserFeatures(
    @SerializedName("features_enabled") val featuresEnabled: Boolean? = null,
    @SerializedName("redeem_enabled") val isRedeemEnabled: Boolean? = null,
    @SerializedName("pre_pay") val prePay: Boolean? = null,
    @SerializedName("car_wash_enabled") val carWashEnabled: Boolean? = null,
    @SerializedName("syvalio_enabled") val syvalioEnabled: Boolean? = null,
    @SerializedName("fenbe_nex_enabled") val fenbeNexEnabled: Boolean? = null,
    @SerializedName("promotions_enabled") val promotionsEnabled: Boolean? = null,
    @SerializedName("thumbs_up_enabled") val thumbsUpEnabled: Boolean? = null
) : Parcelable {
    /**
     * Returns the raw nullable value, so callers must handle null themselves. The two helpers
     * below are different: they give false for both null and false.
     */
    val prepayEnabled: Boolean? get() = prePay

    fun isPromotionsEnabled() = promotionsEnabled == true

    fun isThumbsUpEnabled() = thumbsUpEnabled == true
}
