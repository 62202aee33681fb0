/*
 * Holds one help page that Gson reads from JSON keys such as image_url and page_number, and that
 * can pass between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any added or reordered field must change in both
 * places together.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class HelpScreen(

    @SerializedName("title") var title: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("page_number") private var pageNumber: Int = 0,
    @SerializedName("has_support_button") var isHasSupportButton: Boolean = false

) : Parcelable {

    /**
     * Reads must mirror writeToParcel: three nullable strings, the page number, then the flag as
     * an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
        parcel.writeInt(pageNumber)
        parcel.writeInt(if (isHasSupportButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpScreen> {
        override fun createFromParcel(parcel: Parcel): HelpScreen {
            return HelpScreen(parcel)
        }

        override fun newArray(size: Int): Array<HelpScreen?> {
            return arrayOfNulls(size)
        }
    }

}
