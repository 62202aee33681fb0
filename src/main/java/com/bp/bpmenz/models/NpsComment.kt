/*
 * Describes a free-text comment field on an NPS form: its placeholder, a max_characters limit and
 * an identifier, parsed from JSON and passed as a Parcelable.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NpsComment(
    val placeholder: String,
    @SerializedName("max_characters") val maxCharacters: Int,
    val identifier: String,
) : Parcelable {

    /**
     * Reads in write order: the placeholder string, the limit as an int, then the identifier. The
     * !! throws if either string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeholder)
        parcel.writeInt(maxCharacters)
        parcel.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpsComment> {
        override fun createFromParcel(parcel: Parcel): NpsComment {
            return NpsComment(parcel)
        }

        override fun newArray(size: Int): Array<NpsComment?> {
            return arrayOfNulls(size)
        }
    }
}
