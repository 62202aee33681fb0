/*
 * Models one pump from a station's JSON feed (via Gson) and carries it between Android components
 * as a Parcelable. Availability comes from the private status string, which callers cannot read
 * directly. The bytes that writeToParcel produces are read back by CREATOR.createFromParcel in
 * exactly the same order.
 */
package com.bp.bpmenz.models.fenbenex

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Data representation of an individual FuelStation pump
 *
 * Contains info on pump status and
 * available fuels on this pump
 */
data class Pump(
    @field:SerializedName("products") val products: List<FuelProduct>? = null,
    @field:SerializedName("status") private val status: String? = null,
    @field:SerializedName("pump_number") val pumpNumber: Int = -1
) : Parcelable {

    /**
     * True only for the exact strings "AVAILABLE" or "SELECT"; a null status, a different case or
     * any other value gives false.
     */
    val isAvailable: Boolean
        get() = status != null && (status == "AVAILABLE" || status == "SELECT")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 flag keeps a null list distinct from an empty one. When the list is
        // present, its size follows, then each product in list order.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(dest, flags)
            }
        }
        dest.writeString(status)
        dest.writeInt(pumpNumber)
    }

    companion object CREATOR : Parcelable.Creator<Pump> {
        override fun createFromParcel(parcel: Parcel): Pump {
            val products: List<FuelProduct>?
            if (parcel.readInt() == 0) {
                products = null
            } else {
                products = mutableListOf()
                val productsCount = parcel.readInt()
                for (idx in 0 until productsCount) {
                    products.add(parcelableCreator<FuelProduct>().createFromParcel(parcel))
                }
            }
            // Reads status and then the pump number, the same order writeToParcel used; any change
            // to the write order must be mirrored here or the fields will shift.
            return Pump(products, parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Pump?> {
            return arrayOfNulls(size)
        }
    }
}
