/*
 * Pairs an optional Tier with a message and parcels them. A 0/1 int marks whether the tier's own
 * fields follow, and the message comes last.
 */
package com.bp.bpmenz.models.uber

import android.os.Parcel
import android.os.Parcelable

data class UberRemove(val tier: Tier?, val message: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (tier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tier.writeToParcel(this, flags)
            }
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UberRemove> {
            // writeToParcel never writes a null message, so the non-null assertion holds for any
            // parcel that writeToParcel produced.
            override fun createFromParcel(source: Parcel) = UberRemove(
                if (source.readInt() == 0) null else Tier.CREATOR.createFromParcel(source),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<UberRemove?> = arrayOfNulls(size)
        }
    }
}
