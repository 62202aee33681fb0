/*
 * Holds the cplDiscount integer and a terms text from JSON, and parcels them as one int followed
 * by one string.
 */
package com.bp.bpmenz.models.payincarsn

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FenbeNexSnLockup(
    @SerializedName("cpl_discount") val cplDiscount: Int,
    @SerializedName("terms_and_conditions") val termsAndConditions: String
) : Parcelable {
    /**
     * This reads in the order writeToParcel writes: the int first, then the string. The !! throws
     * if a null string was parcelled, because the property type is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cplDiscount)
        parcel.writeString(termsAndConditions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenbeNexSnLockup> {
        override fun createFromParcel(parcel: Parcel): FenbeNexSnLockup {
            return FenbeNexSnLockup(parcel)
        }

        override fun newArray(size: Int): Array<FenbeNexSnLockup?> {
            return arrayOfNulls(size)
        }
    }
}
