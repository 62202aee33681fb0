/*
 * Holds the data for an unlink screen as parsed from JSON, where the website block, remove button
 * text and modal may be absent. It parcels itself, marking each optional nested object with a
 * presence flag, and toScreenInfo turns it into an EdrUnlinkScreenInfo that takes those three
 * values as non-null.
 */
package com.bp.bpmenz.models.ixrimex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class EdrUnlinkModel(
    @SerializedName("logo")
    var logo: String,
    @SerializedName("edr_state")
    var edrState: String,
    @SerializedName("edr_state_text")
    var edrStateText: String,
    @SerializedName("edr_website")
    var edrWebsite: EdrWebsite?,
    @SerializedName("edr_remove_button")
    var edrRemoveButtonText: String?,
    @SerializedName("edr_remove_modal")
    var edrModal: EdrModal?) : Parcelable{

    fun toScreenInfo(): EdrUnlinkScreenInfo{
        // Requires edrWebsite, edrRemoveButtonText and edrModal to be non-null; if any of them is
        // missing, the !! throws a NullPointerException.
        return EdrUnlinkScreenInfo(logo, edrState, edrStateText, edrWebsite!!, edrRemoveButtonText!!, edrModal!!)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(edrState)
        parcel.writeString(edrStateText)
        // A 0 or 1 flag precedes each nullable nested object so the reader knows whether that
        // object's strings follow.
        if(edrWebsite==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            edrWebsite!!.writeToParcel(parcel, flags)
        }
        // The nullable button text needs no flag because writeString accepts null, and the reader
        // keeps it nullable.
        parcel.writeString(edrRemoveButtonText)
        if(edrModal==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            edrModal!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrUnlinkModel> {
        override fun createFromParcel(parcel: Parcel): EdrUnlinkModel {
            return EdrUnlinkModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt()==0) null else EdrWebsite.createFromParcel(parcel),
                parcel.readString(),
                if(parcel.readInt()==0) null else EdrModal.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EdrUnlinkModel?> {
            return arrayOfNulls(size)
        }
    }

}
