/*
 * Pairs two non-null strings, name and image, and passes them as a Parcelable in that order.
 */
package com.bp.bpmenz.models.payincarsn

import android.os.Parcel
import android.os.Parcelable

data class UberInPic(val name: String, val image: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UberInPic> {
        /**
         * Both reads use !!, so a null string in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): UberInPic {
            return UberInPic(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UberInPic?> {
            return arrayOfNulls(size)
        }
    }
}
