/*
 * Describes one reward as seven strings, two of them mapped by Gson from snake_case JSON keys, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package com.bp.bpmenz.models.zalnovia

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ZalnoViaRewards(
    val title: String,
    val image: String,
    val description: String,
    val details: String,
    @SerializedName("reward_id")
    val rewardId: String,
    @SerializedName("background_color")
    val backgroundColor: String,
    val disclaimer: String
) : Parcelable {

    /**
     * Order here is title, image, description, details, rewardId, backgroundColor, disclaimer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(details)
        parcel.writeString(rewardId)
        parcel.writeString(backgroundColor)
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalnoViaRewards> {
        /**
         * Every read is forced with !!, so a null string in any of the seven positions throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ZalnoViaRewards {
            return ZalnoViaRewards(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZalnoViaRewards?> {
            return arrayOfNulls(size)
        }
    }

}
