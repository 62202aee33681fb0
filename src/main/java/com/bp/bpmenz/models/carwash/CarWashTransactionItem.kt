/*
 * Carries the text details of one car wash item through a Parcel, writing and reading its four
 * strings in the same order.
 */
package com.bp.bpmenz.models.carwash

import android.os.Parcel
import android.os.Parcelable

data class CarWashTransactionItem(
    val name: String,
    val description: String?,
    val duration: String?,
    val services: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(duration)
        parcel.writeString(services)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CarWashTransactionItem> {
        /**
         * Only name is read with !!, so a null name throws here, while the other three fields may
         * come back as null.
         */
        override fun createFromParcel(source: Parcel) = CarWashTransactionItem(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashTransactionItem>(size)
    }
}
