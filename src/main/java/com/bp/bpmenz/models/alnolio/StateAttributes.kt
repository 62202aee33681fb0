/*
 * Holds the texts and stamp counts of a state. Gson fills it from the snake_case JSON keys named
 * in the annotations, and it passes between Android components as a Parcelable. The secondary
 * constructor and writeToParcel must keep the same field order, because a Parcel is read back
 * strictly in the order it was written.
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class StateAttributes(
    @SerializedName("primary_text")
    private val primaryText: String?,
    @SerializedName("secondary_text")
    private val secondaryText: String?,
    @SerializedName("expiry_msg")
    private val expiryMsg: String?,
    @SerializedName("filled_stamp_count")
    private val currentCount: Int?,
    @SerializedName("total_stamp_count")
    private val threshold: Int?
): Parcelable {
    // Each nullable count is preceded by a 0/1 flag telling whether a value follows.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * writeString accepts null, so the strings need no flag and only the two Int counts carry a
     * presence marker. For example, a null currentCount and a threshold of 10 write 0, 1, 10.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryText)
        parcel.writeString(secondaryText)
        parcel.writeString(expiryMsg)
        if (currentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentCount)
        }
        if (threshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(threshold)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StateAttributes> {
        override fun createFromParcel(parcel: Parcel): StateAttributes {
            return StateAttributes(parcel)
        }

        override fun newArray(size: Int): Array<StateAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
