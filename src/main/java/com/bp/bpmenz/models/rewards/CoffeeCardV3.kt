/*
 * Holds three masked barcode strings for a coffee card, and only the QR string is readable from
 * outside.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

data class CoffeeCardV3(
    @SerializedName("masked_barcode") private val maskedPan: String,
    @SerializedName("masked_barcode_display") private val redeemMaskedPan: String,
    @SerializedName("masked_barcode_qr") val redeemMaskedPanQr: String
)
