/*
 * Holds an OAuth-style token reply read by Gson and carries it between Android components as a
 * Parcelable. The two nullable Longs are each written as a presence int (0 or 1) followed by the
 * value, while the strings are written directly. createFromParcel reads fields in the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AuthenticationToken(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Long? = null,
    @SerializedName("created_at")
    val created: Long? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("id")
    val userId: String? = null,
    var expireAt: Date? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        if (expiresIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiresIn)
        }
        if (created == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(created)
        }
        parcel.writeString(refreshToken)
        parcel.writeString(userId)
        // The nullable Date goes through Java serialization and is cast back to Date? on read.
        parcel.writeSerializable(expireAt)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthenticationToken> {
            override fun createFromParcel(parcel: Parcel) = AuthenticationToken(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?
            )

            override fun newArray(size: Int): Array<AuthenticationToken?> = arrayOfNulls(size)
        }
    }
}
