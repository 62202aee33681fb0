/*
 * Describes one fuel product that Gson parses from JSON and that is passed between Android
 * components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances through it.
 */
package com.bp.bpmenz.models.payincarsn

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelProduct(
    @SerializedName("product_code") val productCode: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("preference_code") val preferenceCode: String?,
    @SerializedName("price") val price: Int,
    @SerializedName("available") val isAvailable: Boolean,
    @SerializedName("icon_url") val iconUrl: String
) : Parcelable {
    /**
     * Reads in writeToParcel's order. The three non-null strings use !!, so a parcel holding null
     * in those slots throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    // preferenceCode is not part of equality, nor of the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FuelProduct
        if (price != other.price) return false
        if (isAvailable != other.isAvailable) return false
        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        return iconUrl == other.iconUrl
    }

    /**
     * Folds the same five fields that equals compares, multiplying by 31 each step, so products
     * that differ only in preferenceCode hash alike.
     */
    override fun hashCode(): Int {
        var result = productCode.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + price
        result = 31 * result + if (isAvailable) 1 else 0
        result = 31 * result + iconUrl.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(preferenceCode)
        parcel.writeInt(price)
        // Stored as 1 or 0, and the constructor turns any non-zero int back into true.
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to recreate instances.
     */
    companion object CREATOR : Parcelable.Creator<FuelProduct> {
        override fun createFromParcel(parcel: Parcel): FuelProduct {
            return FuelProduct(parcel)
        }

        override fun newArray(size: Int): Array<FuelProduct?> {
            return arrayOfNulls(size)
        }
    }
}
