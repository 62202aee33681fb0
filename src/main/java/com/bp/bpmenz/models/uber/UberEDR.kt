package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Information about if the user has linked their account to Uber
 *
 * @property status The status of the link
 * @property linkInfo Info associated with the user's Uber account, if present
 */
data class UberEDR(
    @SerializedName("status") val status: String,
    @SerializedName("link_info") val linkInfo: UberEDRLinkInfo?
) : Parcelable {
    /**
     * A 0 flag after status means no linkInfo; otherwise the link info follows inline, in the
     * layout its own writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else
            UberEDRLinkInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * linkInfo is written with a presence flag so the constructor can rebuild the null case
     * without reading past the end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (linkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            linkInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UberEDR> {
        override fun createFromParcel(parcel: Parcel): UberEDR {
            return UberEDR(parcel)
        }

        override fun newArray(size: Int): Array<UberEDR?> {
            return arrayOfNulls(size)
        }
    }
}
