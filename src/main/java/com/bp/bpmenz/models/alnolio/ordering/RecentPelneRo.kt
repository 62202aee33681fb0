/*
 * Describes a previously placed order with its lines, optional tile content, optional favourite
 * name and favourite flag, as decoded by Gson and parcelled for Android components. writeToParcel
 * and the private constructor share one layout. Nullable strings go through writeString and
 * readString, which carry null themselves. The nullable Int and the tile content use the flagged
 * scheme, and the Boolean is stored as an Int.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RecentPelneRo(
    @SerializedName("id")
    val id: String,

    @SerializedName("total_price_cents")
    private val totalPriceCents: Int,

    @SerializedName("last_ordered_at")
    val lastOrderedAt: String?,

    @SerializedName("times_ordered")
    val numTimesOrdered: Int?,

    @SerializedName("beverage_order_lines")
    val orderLines: List<RecentOrderLine>,

    @SerializedName("tile_content")
    val tileContent: RecentOrderTiles?,

    @SerializedName("favourite_order_name")
    val favouriteOrderName: String?,

    @SerializedName("is_favourite_order")
    val isFavouriteOrder: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        totalPriceCents = parcel.readInt(),
        lastOrderedAt = parcel.readString(),
        numTimesOrdered = if (parcel.readInt() == 0) null else parcel.readInt(),
        orderLines = ArrayList<RecentOrderLine>().apply {
            repeat(parcel.readInt()) {
                add(RecentOrderLine.CREATOR.createFromParcel(parcel))
            }
        },
        tileContent = if (parcel.readInt() == 0) null else RecentOrderTiles.CREATOR.createFromParcel(parcel),
        favouriteOrderName = parcel.readString(),
        isFavouriteOrder = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(totalPriceCents)
        parcel.writeString(lastOrderedAt)
        // Nullable values are written as a presence flag followed by the value
        numTimesOrdered?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(orderLines.size)
        orderLines.forEach { orderLine -> orderLine.writeToParcel(parcel, flags) }
        tileContent?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(favouriteOrderName)
        // The Boolean is written as 1 or 0, and the constructor treats any non-zero Int as true.
        parcel.writeInt(if (isFavouriteOrder) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecentPelneRo> {
        override fun createFromParcel(parcel: Parcel): RecentPelneRo {
            return RecentPelneRo(parcel)
        }

        override fun newArray(size: Int): Array<RecentPelneRo?> {
            return arrayOfNulls(size)
        }
    }
}
