/*
 * Holds one option, mapped by Gson from the snake_case JSON keys, and passes it between Android
 * components as a Parcelable. Parcel reads are positional, so writeToParcel and
 * CREATOR.createFromParcel must handle the seven fields in the same order.
 */
package com.bp.bpmenz.models.payincarsn

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PreAuthOptionSn(@SerializedName("display_value") val displayValue:String,
                           @SerializedName("display_subtext") val displaySubtext:String,
                           @SerializedName("display_small_subtext") val displaySmallSubtext:String?,
                           @SerializedName("display_subtext_above") val displaySubtextAbove:Boolean,
                           @SerializedName("server_value") val serverValue:Int,
                           @SerializedName("is_default") val isDefault:Boolean,
                           @SerializedName("display_prompt") val displayPrompt:Boolean) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayValue)
        parcel.writeString(displaySubtext)
        parcel.writeString(displaySmallSubtext)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (displaySubtextAbove) 1 else 0)
        parcel.writeInt(serverValue)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (displayPrompt) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreAuthOptionSn> {
        /**
         * Reads in exact write order. Only displaySmallSubtext may come back null; the other two
         * strings use !!, so a null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PreAuthOptionSn {
            return PreAuthOptionSn(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PreAuthOptionSn?> {
            return arrayOfNulls(size)
        }
    }
}
