/*
 * Describes the opening page of an NPS flow, one variant of the sealed NpsPage, read from JSON and
 * passed between components as a Parcelable.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class IntroNpsPage(
    val title: String,
    val description: String,
    val identifier: String,
    val link: NpsLink?,
    @SerializedName("continue_text") val continueText: String,
) : NpsPage(), Parcelable {

    /**
     * Strings are read with !!, so a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { NpsLink.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(identifier)
        // Writes the marker 1 followed by the link's fields, or only 0 when link is null, matching
        // the read order above.
        link?.let {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(continueText)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroNpsPage> {
        override fun createFromParcel(parcel: Parcel): IntroNpsPage {
            return IntroNpsPage(parcel)
        }

        override fun newArray(size: Int): Array<IntroNpsPage?> {
            return arrayOfNulls(size)
        }
    }
}
