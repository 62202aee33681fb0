/*
 * Carries the four texts of an unlink confirmation dialog, mapped from JSON keys by Gson. They are
 * written to a Parcel in declaration order so createFromParcel can rebuild them by position.
 */
package com.bp.bpmenz.models.ixrimex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EdrModal(
    @SerializedName("confirm_unlink")
    var confirmUnlink: String,
    @SerializedName("unlink_text")
    var unlinkText: String,
    @SerializedName("remove_button")
    var removeButton: String,
    @SerializedName("cancel_button")
    var cancelButton: String): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirmUnlink)
        parcel.writeString(unlinkText)
        parcel.writeString(removeButton)
        parcel.writeString(cancelButton)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrModal> {
        /**
         * Strings are read back in the exact order writeToParcel wrote them; reordering either
         * side would swap fields, and a null entry fails on !!.
         */
        override fun createFromParcel(parcel: Parcel): EdrModal {
            return EdrModal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EdrModal?> {
            return arrayOfNulls(size)
        }
    }

}
