/*
 * Bundles the chosen pump, fuel and optional PreAuthOptionSn so the selection can be passed
 * through a Parcel. The two strings may be null because writeString and readString carry null
 * themselves. Only the cost needs a 0/1 flag.
 */
package com.bp.bpmenz.models.payincarsn

import android.os.Parcel
import android.os.Parcelable

class FenbeNexSnSelection(
    val pump: String?,
    val fuel: String?,
    val cost: PreAuthOptionSn?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else PreAuthOptionSn.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pump)
        dest.writeString(fuel)
        if (cost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cost.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenbeNexSnSelection> {
        override fun createFromParcel(parcel: Parcel): FenbeNexSnSelection {
            return FenbeNexSnSelection(parcel)
        }

        override fun newArray(size: Int): Array<FenbeNexSnSelection?> {
            return arrayOfNulls(size)
        }
    }
}
