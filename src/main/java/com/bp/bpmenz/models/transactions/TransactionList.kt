/*
 * Holds one page of transactions and its paging metadata, mapped from JSON by Gson and passed
 * between Android components as a Parcel. Each class's writeToParcel and Parcel constructor must
 * stay in the same order. TransactionList writes the item count, then each TransactionIndex, then
 * Meta. Meta writes each nullable number as a 0/1 presence flag, followed by the value only when
 * present. Adding or reordering a field on one side but not the other shifts every read after it.
 */
package com.bp.bpmenz.models.transactions

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TransactionList (
    @SerializedName("transactions") val transactions: List<TransactionIndex>,
    @SerializedName("meta") val meta: Meta
): Parcelable {

    /**
     * Paging metadata for the list. Only nextPage, nextPageFrom and hasMore can be read from
     * outside; the other fields are private and are only mapped from JSON and carried through
     * parcels.
     */
    data class Meta(
        @SerializedName("current_page") private val currentPage: Int?,
        @SerializedName("next_page") val nextPage: Int?,
        @SerializedName("prev_page") private val prevPage: Int?,
        @SerializedName("total_pages") private val totalPages: Int?,
        @SerializedName("total_count") private val totalCount: Int?,
        @SerializedName("date_time") private val dateTime: String,
        @SerializedName("current_page_From") private val currentPageFrom: Int?,
        @SerializedName("next_page_from") val nextPageFrom: Int?,
        @SerializedName("has_more")  val hasMore: Boolean?
    ) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them. For each nullable Int it reads a
         * flag and reads the value only if the flag is nonzero, so flag 1 then 3 gives 3, and flag
         * 0 gives null without reading further. dateTime has no flag, and its !! throws if the
         * string read back is null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Each nullable field is written as flag 0 alone, or as flag 1 followed by its value,
         * matching the reads in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (currentPage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentPage!!)
            }
            if (nextPage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(nextPage!!)
            }
            if (prevPage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(prevPage!!)
            }
            if (totalPages == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalPages!!)
            }
            if (totalCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalCount!!)
            }
            // dateTime is written with no flag, between totalCount and currentPageFrom, which is
            // exactly where the constructor reads it.
            parcel.writeString(dateTime)
            if (currentPageFrom == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentPageFrom!!)
            }
            if (nextPageFrom == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(nextPageFrom!!)
            }
            // A Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes only 0.
            if (hasMore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (hasMore!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Reads the item count, then each transaction, then the meta block
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<TransactionIndex>().createFromParcel(parcel) },
        Meta.CREATOR.createFromParcel(parcel)
    )

    /**
     * The size goes first so the constructor's List(size) knows how many items to read. Each
     * TransactionIndex writes itself inline, and Meta comes last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactions.size)
        for (index in transactions) {
            index.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild a TransactionList from a Parcel, through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<TransactionList> {
        override fun createFromParcel(parcel: Parcel): TransactionList {
            return TransactionList(parcel)
        }

        override fun newArray(size: Int): Array<TransactionList?> {
            return arrayOfNulls(size)
        }
    }

}
