/*
 * Carries the five account dates parsed from JSON and lets them pass between Android components as
 * a Parcel. writeToParcel stores each date as a Serializable in a fixed order, and the CREATOR
 * companion reads them back in that same order to rebuild the object. A null date is written as
 * null and read back as null.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A wrapper class that holds all the various dates that are associated with a user.
 */
data class DateTime(
    @field:SerializedName("created")
    private val created: Date?,

    @field:SerializedName("modified")
    private val modified: Date?,

    @field:SerializedName("confirmed")
    private val confirmed: Date?,

    @field:SerializedName("suspended")
    private val suspended: Date?,

    @field:SerializedName("deleted")
    val deleted: Date?
) : Parcelable {

    /**
     * The Parcel keeps no field names, so any change to this order must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(created)
        parcel.writeSerializable(modified)
        parcel.writeSerializable(confirmed)
        parcel.writeSerializable(suspended)
        parcel.writeSerializable(deleted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateTime> {
        override fun createFromParcel(parcel: Parcel): DateTime {
            // Arguments map by position to created, modified, confirmed, suspended and deleted,
            // matching the write order.
            return DateTime(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<DateTime?> {
            return arrayOfNulls(size)
        }
    }
}
