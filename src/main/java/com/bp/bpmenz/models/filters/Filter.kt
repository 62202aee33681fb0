/*
 * Models one user preference or filter option read from JSON and makes it Parcelable;
 * writeToParcel and createFromParcel move the five nullable strings in the same fixed order.
 */
package com.bp.bpmenz.models.filters

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Model for the user preferences / filters options
 */
data class Filter(
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("icon_off_url")
    val iconOffUrl: String?,
    @SerializedName("filter_group")
    val filterGroup: String?,
    @SerializedName("preference_code")
    val preferenceCode: String?
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of the parcel, equals, hashCode and
     * copy; a Filter rebuilt from a parcel starts unchecked.
     */
    var isChecked = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(iconOffUrl)
        parcel.writeString(filterGroup)
        parcel.writeString(preferenceCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            // Reads in write order; any reorder would shift values between fields.
            return Filter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }


}
