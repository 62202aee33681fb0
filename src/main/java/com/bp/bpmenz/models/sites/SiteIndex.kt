/*
 * Holds a short site entry, filled by Gson from its SerializedName keys, with Kotlin defaults of
 * false and null for the last two fields. It round-trips through a Parcel as four values in a
 * fixed order: two strings, an int for the Boolean, and a nullable string.
 */
package com.bp.bpmenz.models.sites

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SiteIndex(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("car_wash_mobile_enabled")
    val carWashMobileEnabled: Boolean = false,
    @SerializedName("support_phone")
    val supportPhone: String? = null
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them. The !! throws if id or name was
     * written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Stored as 1 or 0, and read back with != 0, so any non-zero value counts as true.
        parcel.writeInt(if (carWashMobileEnabled) 1 else 0)
        parcel.writeString(supportPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteIndex> {
        override fun createFromParcel(parcel: Parcel) = SiteIndex(parcel)
        override fun newArray(size: Int): Array<SiteIndex?> {
            return arrayOfNulls(size)
        }
    }
}
