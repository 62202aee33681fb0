/*
 * Pairs an info icon reference with a link, both read from JSON by Gson, and parcels them as two
 * strings in a fixed order.
 */
package com.bp.bpmenz.models.ixrimex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EdrWebsite(
    @SerializedName("info_icon")
    val info_icon: String,
    @SerializedName("link")
    val link: String): Parcelable{


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info_icon)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrWebsite> {
        /**
         * Reads info_icon then link, in the order writeToParcel wrote them; a null string makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): EdrWebsite {
            return EdrWebsite(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EdrWebsite?> {
            return arrayOfNulls(size)
        }
    }

}
