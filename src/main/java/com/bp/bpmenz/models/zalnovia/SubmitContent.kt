/*
 * Sealed submission payload; the reward variant pairs a type string with a promo id serialized as
 * promo_id.
 */
package com.bp.bpmenz.models.zalnovia

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

sealed class SubmitContent(@Transient open val type: String) : Parcelable {
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Attributes(@SerializedName("promo_id") val promoId: String) : Parcelable
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class RewardSubmitContent(override val type: String, val attributes: Attributes) : SubmitContent(type) {
    }
}
