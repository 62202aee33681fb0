/*
 * Carries a labelled discount amount, in whole cents, from JSON and across Android components as a
 * Parcelable.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Discount(@SerializedName("label") val label: String, @SerializedName("value_cents") val valueCents: Int) : Parcelable {
    /**
     * Reads the label and then the cents, in the order writeToParcel writes them, so the two must
     * change together.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(valueCents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(parcel)
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
