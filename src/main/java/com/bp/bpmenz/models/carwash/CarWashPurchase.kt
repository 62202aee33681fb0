/*
 * Holds the request to buy a chosen wash: payment method, point-of-sale code, item and purchase
 * ids, and a passcode or password filled in later through setters. It is mapped by Gson and
 * parcelled by hand, with writeToParcel and createFromParcel sharing one field order.
 */
package com.bp.bpmenz.models.carwash

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CarWashPurchase(@SerializedName("payment_method_id") private val paymentMethodId: String,
                           @SerializedName("point_of_sale_code") private val posCode: Int,
                           @SerializedName("car_wash_item_id") private val carWashItemId: String,
                           @SerializedName("car_wash_purchase_id") private val purchaseId: String,
                           @SerializedName("passcode") private var passcode: String?,
                           @SerializedName("password") private var password: String?,
                           private var total: Int?) : Parcelable {

    /**
     * total has no SerializedName, so Gson maps it under its field name; getTotal may return null.
     */
    fun getTotal() = total

    fun setPasscode(value: String?) {
        passcode = value
    }

    fun setPassword(value: String?) {
        password = value
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethodId)
        parcel.writeInt(posCode)
        parcel.writeString(carWashItemId)
        parcel.writeString(purchaseId)
        // writeString accepts null and readString gives it back, so passcode and password can
        // cross the parcel unset.
        parcel.writeString(passcode)
        parcel.writeString(password)
        // Copying the var property into a local val lets the when smart-cast it from Int? to Int
        // for writeInt.
        val total = this.total
        when(total){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(total)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CarWashPurchase> {
        override fun createFromParcel(parcel: Parcel): CarWashPurchase {
            // The three !! reads throw if those string slots hold null, while the passcode and
            // password reads keep null as it is.
            return CarWashPurchase(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { exists -> if(exists == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<CarWashPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
