/*
 * Holds the three display lines of a recent order tile, read from the JSON keys line_one, line_two
 * and line_three, and lets it pass between components as a Parcelable.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecentOrderTiles constructor(
        @SerializedName("line_one") val line1:String? = "",
        @SerializedName("line_two") val line2:String? = "",
        @SerializedName("line_three") val line3:String? = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the lines in a fixed order, and createFromParcel reads them back in that same order.
     * A null line survives the trip because writeString and readString both accept null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(line1)
        dest.writeString(line2)
        dest.writeString(line3)
    }

    companion object CREATOR : Parcelable.Creator<RecentOrderTiles> {
        override fun createFromParcel(parcel: Parcel): RecentOrderTiles {
            return RecentOrderTiles(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecentOrderTiles?> {
            return arrayOfNulls(size)
        }
    }



}
