/*
 * Holds the ends of an NPS slider and their labels as read from JSON, and moves the slider between
 * components as a Parcelable.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel order is minValue, minText, maxValue, maxText, identifier.
 */
data class NpsSlider(
    @SerializedName("min_value") val minValue: Int,
    @SerializedName("min_text") val minText: String,
    @SerializedName("max_value") val maxValue: Int,
    @SerializedName("max_text") val maxText: String,
    val identifier: String,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, so a change to one order must also be made to the
     * other. The !! checks hold because every String written comes from a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minValue)
        parcel.writeString(minText)
        parcel.writeInt(maxValue)
        parcel.writeString(maxText)
        parcel.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks for when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<NpsSlider> {
        override fun createFromParcel(parcel: Parcel): NpsSlider {
            return NpsSlider(parcel)
        }

        override fun newArray(size: Int): Array<NpsSlider?> {
            return arrayOfNulls(size)
        }
    }
}
