/*
 * Wraps the list found under the beverage_orders JSON key and passes it between Android components
 * as a Parcelable, handing each element to PelneRoResponse's own parcel format.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BeverageOrders (@SerializedName("beverage_orders") private val orders: ArrayList<PelneRoResponse>) : Parcelable {

    private constructor(parcel: Parcel) : this(
        arrayListOf<PelneRoResponse>().apply {
            // The count that writeToParcel writes first tells how many elements follow, so an
            // empty list round-trips as a lone 0.
            val size = parcel.readInt()
            repeat(size) { add(PelneRoResponse.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orders.size)
        orders.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeverageOrders> {
        override fun createFromParcel(parcel: Parcel): BeverageOrders {
            return BeverageOrders(parcel)
        }

        override fun newArray(size: Int): Array<BeverageOrders?> {
            return arrayOfNulls(size)
        }
    }
}
