/*
 * Describes a beverage order submission that Gson maps to and from JSON using the serialized
 * names, and that Android can pass between components as a Parcel. Wrapper is the request body: it
 * holds the order together with a passcode and a password. When Wrapper is parceled, it writes a
 * presence flag and then delegates to the order's own writeToParcel. Each Parcel constructor must
 * read fields in exactly the order its writeToParcel writes them, or every later field is misread.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PelneRoSubmit(
        @SerializedName("desired_finish_time")
        private val desiredFinishTime: Int,
        @SerializedName("payment_method_id")
        val paymentMethodId:String?,
        @SerializedName("new_favourite_order")
        private val newFavoriteOrder:Boolean?,
        @SerializedName("favourite_order_id")
        private val favouriteOrderId:String?
) : Parcelable {
    /**
     * passcode and password are vars, so they can be assigned after the wrapper is built; both
     * default to null.
     */
    data class Wrapper(
            @SerializedName("beverage_order")
            val order: PelneRoSubmit?,
            @SerializedName("passcode")
            var passcode: String? = null,
            @SerializedName("password")
            var password: String? = null) : Parcelable {
        /**
         * Reads the presence flag, then the order fields when the flag is 1, then passcode and
         * password.
         */
        constructor(source: Parcel) : this(
                if (source.readInt() == 0) null else PelneRoSubmit.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // A leading 0 marks a null order, so the reader skips PelneRoSubmit parsing
            // entirely.
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                order.writeToParcel(this, flags)
            }
            writeString(passcode)
            writeString(password)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Wrapper> = object : Parcelable.Creator<Wrapper> {
                override fun createFromParcel(source: Parcel): Wrapper = Wrapper(source)
                override fun newArray(size: Int): Array<Wrapper?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads desiredFinishTime, paymentMethodId, the two-int encoding of newFavoriteOrder, then
     * favouriteOrderId. For example, a leading 0 yields null, while 1 followed by 0 yields false.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readInt().takeIf { it!=0 }?.let{source.readInt()!=0},
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(desiredFinishTime)
        writeString(paymentMethodId)
        // The nullable Boolean is written as a presence int followed by a value int: null gives a
        // single 0, true gives 1,1 and false gives 1,0.
        if(newFavoriteOrder!=null) {
            writeInt(1)
            writeInt(if(newFavoriteOrder) 1 else 0)
        } else
            writeInt(0)
        writeString(favouriteOrderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelneRoSubmit> = object : Parcelable.Creator<PelneRoSubmit> {
            override fun createFromParcel(source: Parcel): PelneRoSubmit = PelneRoSubmit(source)
            override fun newArray(size: Int): Array<PelneRoSubmit?> = arrayOfNulls(size)
        }
    }
}
