/*
 * Holds the request fields for authorising a fuelling session. The properties are mutable so
 * callers can fill them in step by step, and Gson maps each one to its snake_case JSON key.
 * applySelection sets the pump, product and amount in a single call. Parcelling uses a flat layout
 * of ten nullable strings, with no presence flags.
 */
package com.bp.bpmenz.models.fenbenex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SessionAuthorization(
    @field:SerializedName("passcode")
    var passcode: String? = null,
    @field:SerializedName("product_code")
    var productCode: String? = null,
    @field:SerializedName("pump_number")
    var pumpNumber: String? = null,
    @field:SerializedName("pre_auth_amount")
    var amountInCents: String? = null,
    @field:SerializedName("odometer")
    var odometer: String? = "",
    @field:SerializedName("latitude")
    var latitude: String? = null,
    @field:SerializedName("longitude")
    var longitude: String? = null,
    @field:SerializedName("syvalio_action")
    var syvalioAction: String? = null,
    @field:SerializedName("password")
    var password: String? = null,
    @field:SerializedName("recent_beverage_order_id")
    var recentPelneRoId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in constructor parameter order, because createFromParcel passes its reads
     * positionally. Adding, removing or reordering a property must change both methods together.
     * An odometer set to null is restored as null, not as the "" default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passcode)
        dest.writeString(productCode)
        dest.writeString(pumpNumber)
        dest.writeString(amountInCents)
        dest.writeString(odometer)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(syvalioAction)
        dest.writeString(password)
        dest.writeString(recentPelneRoId)
    }

    companion object CREATOR : Parcelable.Creator<SessionAuthorization> {
        override fun createFromParcel(parcel: Parcel): SessionAuthorization {
            return SessionAuthorization(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SessionAuthorization?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Overwrites only the amount, the product code taken from the given product, and the pump
     * number; every other field keeps its value. A null amount or pump number is stored as null.
     */
    fun applySelection(pumpNo: String?, product: FuelProduct, amount: String?) {
        amountInCents = amount
        productCode = product.productCode
        pumpNumber = pumpNo
    }
}
