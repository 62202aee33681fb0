/*
 * Holds an order response that Gson fills from JSON keys such as beverage_order_lines and
 * total_price_cents, and that Android components can pass between each other as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order: the
 * line count and then each RecentOrderLine, the id, the total, the discount count and then each
 * Discount, and finally the text list. Android rebuilds the object through CREATOR, which hands
 * the parcel to that constructor.
 */
package com.bp.bpmenz.models.alnolio.ordering

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class FenbeNexPelneRoResponse(
    @SerializedName("beverage_order_lines")
    val orderLines: List<RecentOrderLine>,

    @SerializedName("id")
    private val id: String,

    @SerializedName("total_price_cents")
    val totalPriceCents: Int,

    @SerializedName("discounts")
    val discounts: List<Discount>,

    @SerializedName("information_text")
    val informationText: List<String>

) : Parcelable {
    private constructor(parcel: Parcel) : this(
        orderLines = ArrayList<RecentOrderLine>().apply {
            // Each list is written with its size first, so a stored count of 2 makes this loop
            // read exactly two RecentOrderLine records before the id is read.
            repeat(parcel.readInt()) {
                add(RecentOrderLine.CREATOR.createFromParcel(parcel))
            }
        },
        id = parcel.readString()!!,
        totalPriceCents = parcel.readInt(),
        discounts = ArrayList<Discount>().apply {
            repeat(parcel.readInt()) {
                // The Discount creator is looked up through parcelize's parcelableCreator instead
                // of a CREATOR field.
                add(parcelableCreator<Discount>().createFromParcel(parcel))
            }
        },
        informationText = parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderLines.size)
        orderLines.forEach { orderLine -> orderLine.writeToParcel(parcel, flags) }
        parcel.writeString(id)
        parcel.writeInt(totalPriceCents)
        parcel.writeInt(discounts.size)
        discounts.forEach { discount -> discount.writeToParcel(parcel, flags) }
        parcel.writeStringList(informationText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FenbeNexPelneRoResponse> {
        override fun createFromParcel(parcel: Parcel): FenbeNexPelneRoResponse {
            return FenbeNexPelneRoResponse(parcel)
        }

        override fun newArray(size: Int): Array<FenbeNexPelneRoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
