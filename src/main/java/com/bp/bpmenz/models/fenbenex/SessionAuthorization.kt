/*
 * Holds the mutable request fields for authorizing a fuelling session. Gson reads and writes them
 * under snake_case keys, and the class is passed between Android components as a Parcelable. All
 * ten values are nullable strings. writeToParcel writes them in constructor order, and
 * createFromParcel passes ten readString results back to the constructor by position.
 * applySelection fills in the pump, product and amount once a choice is made and leaves the other
 * fields unchanged.
 */
package com.bp.bpmenz.models.fenbenex

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class SessionAuthorization(
    @field:c_2("passcode")
    var passcode: String? = null,
    @field:c_2("product_code")
    var productCode: String? = null,
    @field:c_2("pump_number")
    var pumpNumber: String? = null,
    @field:c_2("pre_auth_amount")
    var amountInCents: String? = null,
    @field:c_2("odometer")
    var odometer: String? = "",
    @field:c_2("latitude")
    var latitude: String? = null,
    @field:c_2("longitude")
    var longitude: String? = null,
    @field:c_2("syvalio_action")
    var syvalioAction: String? = null,
    @field:c_2("password")
    var password: String? = null,
    @field:c_2("recent_beverage_order_id")
    var recentPelneRoId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the constructor parameter order exactly, because createFromParcel
     * reads by position. Adding or moving a field on only one side shifts every later value, for
     * example putting the latitude into longitude.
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
     * Overwrites all three fields every time it is called, so passing a null pumpNo or amount
     * clears a value that was set earlier.
     */
    fun applySelection(pumpNo: String?, product: FuelProduct, amount: String?) {
        // The amount is stored as given, with no conversion to cents here, so the caller must
        // already supply the value in the form the pre_auth_amount key expects.
        amountInCents = amount
        productCode = product.productCode
        pumpNumber = pumpNo
    }
}
