/*
 * Gathers a rewards response made of a QR code block, a list of cards, an optional promotion,
 * optional terms text and private MyUber.Meta data.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class RewardsModel(
    @SerializedName("qr_codes") val qrCode: QrDetailInfo,
    @SerializedName("items") val cards: List<RewardsCards>,
    @SerializedName("uber_promotion") val uberPromotion: UberPromotion?,
    @SerializedName("terms_and_conditions") val termsAndConditions: String?,
    @SerializedName("meta") private val meta: MyUber.Meta?
)
