/*
 * Holds a benefit tile's image and text, filled from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.bp.bpmenz.models.ixrimex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EdrBenefitTile(
    @SerializedName("image")
    val image: String,
    @SerializedName("text")
    val text: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EdrBenefitTile> {
        /**
         * Reads image then text, in the order writeToParcel wrote them; a null string in the
         * parcel throws on the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): EdrBenefitTile = EdrBenefitTile(
            parcel.readString()!!,
            parcel.readString()!!)

        override fun newArray(size: Int): Array<EdrBenefitTile?> = arrayOfNulls(size)
    }
}
