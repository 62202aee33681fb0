/*
 * Carries a logo, text and button string, each read from JSON under the Gson key of the same name,
 * and writes them to and rebuilds them from an Android Parcel in one fixed order.
 */
package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class UberEDRLinkInfo(
    @JsonKey("logo")
    val logo: String,
    @JsonKey("text")
    val text: String,
    @JsonKey("button")
    val button: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(logo)
        out.writeString(text)
        out.writeString(button)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UberEDRLinkInfo> {
            // Reads the three strings in the order writeToParcel wrote them. Swapping either order
            // would put values into the wrong fields.
            override fun createFromParcel(source: Parcel) = UberEDRLinkInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<UberEDRLinkInfo?> = arrayOfNulls(size)
        }
    }
}
