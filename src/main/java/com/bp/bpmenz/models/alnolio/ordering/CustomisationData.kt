/*
 * Holds a customisation reference with an optional quantity and text, read from JSON and moved
 * between Android components as a Parcelable. Its private fields are reached in the shown code
 * only by parcelling and the data-class methods.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CustomisationData(
    @SerializedName("beverage_customisation_id") private val beverageCustomisationId: String,
    @SerializedName("maxQuantity") private val quantity: Int?,
    @SerializedName("content") private val content: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beverageCustomisationId)
        // A present quantity is written as 1 followed by the value, a missing one as 0
        parcel.writeInt(quantity?.also { parcel.writeInt(1) } ?: 0)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomisationData> {
        override fun createFromParcel(parcel: Parcel): CustomisationData {
            return CustomisationData(parcel)
        }

        override fun newArray(size: Int): Array<CustomisationData?> {
            return arrayOfNulls(size)
        }
    }
}
