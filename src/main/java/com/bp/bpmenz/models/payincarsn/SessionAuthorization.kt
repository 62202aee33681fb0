/*
 * Gathers the fields of an authorization request as nullable strings, with snake_case JSON names
 * for Gson, and passes them as a Parcelable. select fills the pump, product and amount fields from
 * a chosen FuelProduct, and callers set the remaining fields directly. All nine strings are
 * written and read in one fixed order.
 */
package com.bp.bpmenz.models.payincarsn

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so a no-argument constructor also exists; odometer is the only
 * one that does not default to null.
 */
data class SessionAuthorization(@SerializedName("passcode") var passcode: String? = null,
                                @SerializedName("product_code") var productCode: String? = null,
                                @SerializedName("pump_number") var pumpNumber: String? = null,
                                @SerializedName("pre_auth_amount") var amountInCents: String? = null,
                                @SerializedName("odometer") var odometer: String? = "",
                                @SerializedName("latitude") var latitude: String? = null,
                                @SerializedName("longitude") var longitude: String? = null,
                                @SerializedName("password") var password: String? = null,
                                @SerializedName("recent_beverage_order_id") var recentPelneRoId: String? = null
) : Parcelable {

    /**
     * Overwrites only these three fields and leaves passcode, password and location as they were.
     * A null pumpNo or amount clears the stored value, and the amount is kept exactly as passed,
     * with no conversion.
     */
    fun select(pumpNo: String?, product: FuelProduct, amount: String?) {
        amountInCents = amount
        productCode = product.productCode
        pumpNumber = pumpNo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so any field left null survives the
        // round trip.
        parcel.writeString(passcode)
        parcel.writeString(productCode)
        parcel.writeString(pumpNumber)
        parcel.writeString(amountInCents)
        parcel.writeString(odometer)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(password)
        parcel.writeString(recentPelneRoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionAuthorization> {
        override fun createFromParcel(parcel: Parcel): SessionAuthorization {
            // Since all nine values are strings, reordering a write line would silently swap
            // fields instead of failing.
            return SessionAuthorization(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SessionAuthorization?> {
            return arrayOfNulls(size)
        }
    }
}
