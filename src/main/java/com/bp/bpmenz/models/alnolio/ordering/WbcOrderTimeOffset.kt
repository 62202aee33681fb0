/*
 * Parcelable label and integer offset pair. writeToParcel writes the label string and then the
 * offset int, and Creator reads them back in that same order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class WbcOrderTimeOffset(
    val label: String,
    val offset: Int
): Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(offset)
    }

    class Creator : Parcelable.Creator<WbcOrderTimeOffset> {
        override fun createFromParcel(parcel: Parcel): WbcOrderTimeOffset {
            // The reads must match the writeToParcel order. The non-null assertion throws if the
            // parcel held a null label.
            return WbcOrderTimeOffset(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<WbcOrderTimeOffset?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WbcOrderTimeOffset> = Creator()
    }
}
