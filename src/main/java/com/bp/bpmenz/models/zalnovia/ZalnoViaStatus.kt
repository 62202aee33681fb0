/*
 * Gson-mapped eligibility status with an optional label, parcelled by hand so that a nullable
 * Boolean survives the round trip.
 */
package com.bp.bpmenz.models.zalnovia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZalnoViaStatus(
    @SerializedName("eligable") val eligable: Boolean?,
    @SerializedName("label") val label: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable Boolean value
        if (eligable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true writes 1,1; false writes 1,0; null writes only 0.
            parcel.writeInt(if (eligable) 1 else 0)
        }
        // The label comes after the flag ints, so a reader must consume those first.
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalnoViaStatus> {
        override fun createFromParcel(parcel: Parcel): ZalnoViaStatus {
            return ZalnoViaStatus(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZalnoViaStatus?> {
            return arrayOfNulls(size)
        }
    }
}
