/*
 * Holds a promotion's display data, which Gson fills from the named keys, and passes it between
 * screens as a Parcelable. Every field is a nullable String, so writeToParcel and the Parcel
 * constructor both walk the nine fields in declaration order, and any field may be null in either
 * direction.
 */
package com.bp.bpmenz.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A promotion shown on a card: texts, images and the codes its QR screen displays.
 */
data class Promotion(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("action") val action: String?,
    @SerializedName("info") val info: String?,
    @SerializedName("display_code") val displayCode: String?,
    @SerializedName("reference_code") val referenceCode: String?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("bg_image_url") val bgImageUrl: String?,
    @SerializedName("fg_image_url") val fgImageUrl: String?
) : Parcelable {

    /**
     * Must read in the same order writeToParcel writes. Swapping two lines in only one place would
     * silently put, say, the display code into the reference code.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(action)
        parcel.writeString(info)
        parcel.writeString(displayCode)
        parcel.writeString(referenceCode)
        parcel.writeString(qrCode)
        parcel.writeString(bgImageUrl)
        parcel.writeString(fgImageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion = Promotion(parcel)

        /**
         * Returns an array for the framework to fill, starting with every slot null.
         */
        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
