/*
 * Gson model of a rewards card: its masked card number, plus separate masked-number and QR values
 * for accruing and for redeeming.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class AASFCardV3(
    @SerializedName("masked_pan") private val maskedPan: String,
    @SerializedName("accrue_masked_pan_qr") private val accrueMaskedPanQr: String,
    @SerializedName("redeem_masked_pan_qr") private val redeemMaskedPanQr: String,
    @SerializedName("redeem_masked_pan") private val redeemMaskedPan: String
)
