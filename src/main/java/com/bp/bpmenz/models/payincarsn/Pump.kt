/*
 * Models a pump as its fuel products, a status string and a number, mapped by Gson and passed as a
 * Parcelable. isAvailable decides usability from status alone. Each product is written inline by
 * its own writeToParcel and read back through FuelProduct's CREATOR, so that pair must consume
 * exactly the bytes it wrote.
 */
package com.bp.bpmenz.models.payincarsn

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; pumpNumber
 * stays -1 when none is supplied.
 */
data class Pump(@SerializedName("products") var products: List<FuelProduct>? = null,
                @SerializedName("status") var status: String? = null,
                @SerializedName("pump_number") var pumpNumber:Int = -1
) : Parcelable {

    /**
     * The match is exact and case-sensitive, so "available" or a null status both give false.
     */
    fun isAvailable(): Boolean {
        return status != null && (status == "AVAILABLE" || status == "SELECT")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the list size and its items
        val products = this.products
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(status)
        parcel.writeInt(pumpNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pump> {
        override fun createFromParcel(parcel: Parcel): Pump {
            val products: ArrayList<FuelProduct>?
            if (parcel.readInt() == 0) {
                products = null
            } else {
                val size = parcel.readInt()
                products = ArrayList(size)
                for (i in 0 until size) {
                    // parcelableCreator returns FuelProduct's CREATOR, and each call consumes one
                    // product's fields from the current parcel position.
                    products.add(parcelableCreator<FuelProduct>().createFromParcel(parcel))
                }
            }
            val status = parcel.readString()
            val pumpNumber = parcel.readInt()
            return Pump(products, status, pumpNumber)
        }

        override fun newArray(size: Int): Array<Pump?> {
            return arrayOfNulls(size)
        }
    }
}
