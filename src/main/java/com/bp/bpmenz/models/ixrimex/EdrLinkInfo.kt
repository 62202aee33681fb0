/*
 * Describes a link offer made of a logo, button label, benefit tiles, agreements text and link,
 * parsed from JSON by Gson. It is flattened into a Parcel field by field, with each tile written
 * inline in its own layout.
 */
package com.bp.bpmenz.models.ixrimex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EdrLinkInfo(@SerializedName("logo") val logo: String,
                       @SerializedName("button") val button: String,
                       @SerializedName("benefits") val benefits: List<EdrBenefitTile>,
                       @SerializedName("agreements") val agreements: String,
                       @SerializedName("link") val link: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(button)
        // The count goes before the tiles so createFromParcel knows how many to read back; an
        // empty list writes just zero.
        parcel.writeInt(benefits.size)
        benefits.forEach { tile ->
            tile.writeToParcel(parcel, flags)
        }
        parcel.writeString(agreements)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrLinkInfo> {
        override fun createFromParcel(parcel: Parcel) = EdrLinkInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<EdrBenefitTile>().apply {
                // The range end is evaluated once, so the count is read a single time; a count of
                // 2 gives two tile reads of two strings each.
                for (i in 0 until parcel.readInt() )
                    add(EdrBenefitTile.createFromParcel(parcel))
            },
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EdrLinkInfo>(size)
    }
}
