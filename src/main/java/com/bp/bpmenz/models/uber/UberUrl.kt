/*
 * Carries a login URI from JSON and an optional message, parcelled as two strings in declaration
 * order.
 */
package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class UberUrl(
    @JsonKey("login_uri")
    val loginUri: String,
    val message: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(loginUri)
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UberUrl> {
            // Only the message may come back null. A null login URI would make the assertion
            // throw.
            override fun createFromParcel(source: Parcel) = UberUrl(
                source.readString()!!,
                source.readString()
            )

            override fun newArray(size: Int): Array<UberUrl?> = arrayOfNulls(size)
        }
    }
}
