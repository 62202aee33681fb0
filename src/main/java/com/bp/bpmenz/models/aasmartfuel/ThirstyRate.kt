/*
 * Holds a site's rate values read by Gson and lets them pass between Android components as a
 * Parcelable. Wrapper is the reply envelope that pairs one rate with its ApiMetaData. The parcel
 * holds siteId first, then each nullable field as a presence int (0 absent, 1 present) followed by
 * its value. createFromParcel reads in exactly that order, so writeToParcel and CREATOR must
 * change together.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData

data class ThirstyRate(
    @SerializedName("site_id")
    val siteId: String?,
    @SerializedName("cpl")
    val cpl: Int?,
    @SerializedName("instore_cpl")
    val inStoreCpl: Int?,
    @SerializedName("pic_only")
    private val _picOnly: Boolean?
) : Parcelable {

    data class Wrapper(
        @SerializedName("syvalio_thirsty")
        var rate: ThirstyRate,
        @SerializedName("meta")
        var metaData: ApiMetaData
    )

    /**
     * A missing or null pic_only reads as false, so callers never see null.
     */
    val isPicOnly: Boolean
        get() = _picOnly ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(siteId)
        if (cpl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cpl)
        }
        if (inStoreCpl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(inStoreCpl)
        }
        // A true value is written as the ints 1,1, false as 1,0 and null as just 0, so the reader
        // consumes one or two ints.
        if (_picOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (_picOnly) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ThirstyRate> {
            override fun createFromParcel(source: Parcel): ThirstyRate {
                return ThirstyRate(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ThirstyRate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
