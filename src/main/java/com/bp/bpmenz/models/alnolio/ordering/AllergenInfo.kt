/*
 * Carries an allergen icon, text, and a PDF link with its title. Gson reads it from JSON, and it
 * moves between Android components as a Parcelable written and read in one fixed field order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AllergenInfo(
    val icon: String,
    var text: String,
    @SerializedName("pdf_url") private val pdfUrl: String,
    @SerializedName("pdf_title") val pdfTitle: String,
): Parcelable {
    /**
     * Each field is read back with !!, so a Parcel holding a null string here throws a
     * NullPointerException. writeToParcel must keep this same order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(text)
        parcel.writeString(pdfUrl)
        parcel.writeString(pdfTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllergenInfo> {
        override fun createFromParcel(parcel: Parcel): AllergenInfo {
            return AllergenInfo(parcel)
        }

        override fun newArray(size: Int): Array<AllergenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
