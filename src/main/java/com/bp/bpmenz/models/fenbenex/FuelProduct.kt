/*
 * Holds one fuel product read from JSON under snake_case keys and passed between Android
 * components as a Parcelable. Equality and hashing are hand-written over five fields, so sets and
 * maps treat products differing only in preferenceCode as one entry.
 */
package com.bp.bpmenz.models.fenbenex

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint check asking for one is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class FuelProduct(
    @SerializedName("product_code")  val productCode: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("preference_code") val preferenceCode: String?,
    @SerializedName("price") private val price: Int,
    @SerializedName("available") val isAvailable: Boolean,
    @SerializedName("icon_url") val iconUrl: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // hashCode is overridden below over the same fields, so it leaves out preferenceCode
        // too.
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FuelProduct

        // The Int and Boolean checks run before the string comparisons, so cheap mismatches return
        // early.
        if (price != other.price) return false
        if (isAvailable != other.isAvailable) return false
        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productCode.hashCode()
        result = 31 * result + productName.hashCode()
        // Int arithmetic wraps on overflow, which is harmless for a hash.
        result = 31 * result + price
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + iconUrl.hashCode()
        return result
    }

}
