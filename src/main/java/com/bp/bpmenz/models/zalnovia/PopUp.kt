/*
 * Parcelable popup content made of an image reference, a title and a description, with
 * hand-written parcel code in place of @Parcelize.
 */
package com.bp.bpmenz.models.zalnovia

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PopUp(val image: String, val title: String, val description: String) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel: image, then title, then
     * description.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(image)
            writeString(title)
            writeString(description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopUp> {
        /**
         * Each !! throws if a string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = PopUp(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!! )

        override fun newArray(size: Int): Array<PopUp?> {
            return arrayOfNulls(size)
        }
    }
}
