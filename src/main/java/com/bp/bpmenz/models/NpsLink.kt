/*
 * Holds a link's URL and display text, embedded in IntroNpsPage and parcelled as two strings.
 */
package com.bp.bpmenz.models

import android.os.Parcel
import android.os.Parcelable

data class NpsLink(
    val url: String,
    val text: String,
) : Parcelable {

    /**
     * Reads url before text to match writeToParcel. IntroNpsPage calls this through CREATOR right
     * after its presence marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpsLink> {
        override fun createFromParcel(parcel: Parcel): NpsLink {
            return NpsLink(parcel)
        }

        override fun newArray(size: Int): Array<NpsLink?> {
            return arrayOfNulls(size)
        }
    }
}
