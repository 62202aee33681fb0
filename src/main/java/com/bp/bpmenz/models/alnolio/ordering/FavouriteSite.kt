/*
 * Describes a saved site with an id, name and address, read from JSON and passed between Android
 * components as a Parcelable.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * id has no SerializedName, so Gson matches it to the JSON key id by field name, while the other
 * two map to site_name and site_address.
 */
data class FavouriteSite(private val id: String, @SerializedName("site_name") private val name: String, @SerializedName("site_address") private val address: String) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteSite> {
        override fun createFromParcel(parcel: Parcel): FavouriteSite {
            return FavouriteSite(parcel)
        }

        override fun newArray(size: Int): Array<FavouriteSite?> {
            return arrayOfNulls(size)
        }
    }
}
