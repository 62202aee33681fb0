/*
 * Carries a guest-account flag and a terms text read from JSON, and as a Parcelable writes them as
 * an int then a string.
 */
package com.bp.bpmenz.models.payincarsn

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FenbeNexSnGuestInfo(
    @SerializedName("guest_account") val isGuest: Boolean,
    @SerializedName("everyday_rewards_terms_and_conditions") val termsAndConditions: String
) : Parcelable {
    /**
     * The flag is read first, with any non-zero value meaning true. The !! throws if a null string
     * was stored, so the terms must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isGuest) 1 else 0)
        parcel.writeString(termsAndConditions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenbeNexSnGuestInfo> {
        override fun createFromParcel(parcel: Parcel): FenbeNexSnGuestInfo {
            return FenbeNexSnGuestInfo(parcel)
        }

        override fun newArray(size: Int): Array<FenbeNexSnGuestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
