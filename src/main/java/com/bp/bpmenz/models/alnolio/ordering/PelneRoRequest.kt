/*
 * Carries an order request that Gson serializes under snake_case keys and that can travel through
 * an Android Parcel, writing site id, line count, lines and finish time in one fixed order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PelneRoRequest(@SerializedName("site_id") val siteId: String,
                                @SerializedName("beverage_order_lines_attributes") var pelneRoLines: MutableList<PelneRoLineRequest>,
                                @SerializedName("desired_finish_time") val desiredFinishTime: String?) : Parcelable {

    /**
     * Nests the request under a "beverage_order" key in the serialized body.
     */
    data class Wrapper(@SerializedName("beverage_order") val pelneRoRequest: PelneRoRequest)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(siteId)
        /**
         * The count tells createFromParcel how many lines follow; three lines write 3, then three
         * line records.
         */
        parcel.writeInt(pelneRoLines.size)
        pelneRoLines.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(desiredFinishTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PelneRoRequest> {
        override fun createFromParcel(parcel: Parcel): PelneRoRequest {
            // Reads must follow the write order exactly, or later fields come from the wrong
            // bytes.
            return PelneRoRequest(
                    parcel.readString()!!,
                    mutableListOf<PelneRoLineRequest>().apply {
                        repeat(parcel.readInt()) {
                            this.add(PelneRoLineRequest.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PelneRoRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PelneRoRequest> = Creator()
    }
}
