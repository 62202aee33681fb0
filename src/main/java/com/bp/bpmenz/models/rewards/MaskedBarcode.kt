/*
 * Holds the display and QR strings of a barcode, and @Parcelize generates the Parcelable code so
 * it can be passed in a Bundle.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MaskedBarcode(
    @SerializedName("display") private val display: String,
    @SerializedName("qr") private val qr: String
) : Parcelable
