/*
 * Holds a promotion's name, image URL and text as mapped from JSON by Gson. The three strings are
 * parceled in name, imageUrl, text order, and the Parcel constructor reads them back in that same
 * order. Its !! checks throw if any string read back is null.
 */
package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Promotions(
    val name: String,
    @SerializedName("image_url") val imageUrl: String,
    val text: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotions> {
        override fun createFromParcel(parcel: Parcel): Promotions {
            return Promotions(parcel)
        }

        override fun newArray(size: Int): Array<Promotions?> {
            return arrayOfNulls(size)
        }
    }
}
