/*
 * Models a checkbox on an NPS form with its title, identifier and default checked state. Gson
 * reads the state from checked_by_default, and the class is parcelled as two strings plus an int.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NpsCheckbox(
    val title: String,
    val identifier: String,
    @SerializedName("checked_by_default") val checkedByDefault: Boolean,
) : Parcelable {

    /**
     * These getters are read-only aliases that return the constructor properties unchanged.
     */
    val isCheckedByDefault: Boolean
        get() = checkedByDefault

    val titleValue: String
        get() = title

    val identifierValue: String
        get() = identifier

    /**
     * The boolean is stored as an int, and any nonzero value reads back as true. A null string
     * throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(identifier)
        parcel.writeInt(if (checkedByDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpsCheckbox> {
        override fun createFromParcel(parcel: Parcel): NpsCheckbox {
            return NpsCheckbox(parcel)
        }

        override fun newArray(size: Int): Array<NpsCheckbox?> {
            return arrayOfNulls(size)
        }
    }
}
