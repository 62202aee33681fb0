/*
 * Maps a tier's name, image and description from JSON and carries them through Android parcels.
 * writeToParcel writes the three strings in declaration order, and the Parcel constructor reads
 * them back in that same order. Reordering one side without the other would swap the values.
 */
package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Uber Tiers
 *
 * @property name The name of the tier
 * @property image The tier's image
 * @property tierDescription The tier's description
 */
data class Tier(
    val name : String,
    val image : String,
    @SerializedName("tier_description") val tierDescription: String
) : Parcelable {
    /**
     * The !! on each read throws if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(tierDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tier> {
        override fun createFromParcel(parcel: Parcel): Tier {
            return Tier(parcel)
        }

        override fun newArray(size: Int): Array<Tier?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches a JSON object that holds the tier under the "tier" key. The tier is nullable and
     * defaults to null, and the wrapper itself is not Parcelable.
     */
    data class Wrapper(@SerializedName("tier") val tier: Tier? = null)
}
