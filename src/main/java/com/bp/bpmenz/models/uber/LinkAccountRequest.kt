package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Request to link a user's Uber account to their app account
 *
 * @property uberCode The uber code given from Uber
 * @property redirectUri The redirect uri of the uber account
 */
data class LinkAccountRequest(
    @SerializedName("uber_code") private val uberCode: String,
    @SerializedName("redirect_uri") private val redirectUri: String
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; a null string throws at the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Field order here must match the reading constructor: uberCode, then redirectUri.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uberCode)
        parcel.writeString(redirectUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkAccountRequest> {
        override fun createFromParcel(parcel: Parcel): LinkAccountRequest {
            return LinkAccountRequest(parcel)
        }

        override fun newArray(size: Int): Array<LinkAccountRequest?> {
            return arrayOfNulls(size)
        }
    }


}
