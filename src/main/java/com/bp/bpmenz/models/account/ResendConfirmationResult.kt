/*
 * Holds the "requested" flag and an optional support phone number filled by Gson, and carries both
 * across Parcels. The flag is written as an int, 1 or 0, and is followed by the nullable string.
 */
package com.bp.bpmenz.models.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResendConfirmationResult(
		@SerializedName("requested")
		var isRequested: Boolean,
		@SerializedName("support_phone_number")
		val supportPhoneNumber: String?) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them; any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isRequested) 1 else 0)
        parcel.writeString(supportPhoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResendConfirmationResult> {
        override fun createFromParcel(parcel: Parcel): ResendConfirmationResult {
            return ResendConfirmationResult(parcel)
        }

        override fun newArray(size: Int): Array<ResendConfirmationResult?> {
            return arrayOfNulls(size)
        }
    }
}
