/*
 * Holds a category name and key that Gson fills and that can be passed around as a Parcelable.
 * writeToParcel writes the name and then the key, and the private constructor reads them back by
 * position in that order, so reordering either side swaps the two values. The non-null assertion
 * throws if a null string is read.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ProductCategories(
    @SerializedName("name")
    private val name: String,

    @SerializedName("key")
    private val key: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductCategories> {
        override fun createFromParcel(parcel: Parcel): ProductCategories {
            return ProductCategories(parcel)
        }

        override fun newArray(size: Int): Array<ProductCategories?> {
            return arrayOfNulls(size)
        }
    }
}
