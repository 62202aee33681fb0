/*
 * Models one line of a past beverage order as read by Gson: ids, customisations, price, quantity,
 * image URLs and template texts, all parcelled for passing between Android components. The private
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, with the
 * customisations stored as a count followed by each Customisation record. toPelneRoLineRequest
 * turns the line back into a request object, so the same beverage, variant, customisations and
 * quantity can be submitted again.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RecentOrderLine(
    @SerializedName("beverage_id")
    private val beverageId: String,

    @SerializedName("customisations")
    private val customisations: ArrayList<Customisation>,

    @SerializedName("unit_price_cents")
    val unitPriceCents: Int,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("beverage_variant_id")
    private val beverageVariantId: String,

    @SerializedName("menu_image_url")
    private val menuImageUrl: String,

    @SerializedName("stack_image_url")
    private val stackImageUrl: String,

    @SerializedName("template_beverage")
    val beverageNameText: String,

    @SerializedName("template_variant")
    private val variantText: String,

    @SerializedName("template_customisations")
    private val customisationsText: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        beverageId = parcel.readString()!!,
        customisations = ArrayList<Customisation>().apply {
            // The count written just before the customisations drives this loop, so a count of 3
            // consumes three Customisation records before unitPriceCents is read.
            repeat(parcel.readInt()) {
                add(Customisation.CREATOR.createFromParcel(parcel))
            }
        },
        unitPriceCents = parcel.readInt(),
        quantity = parcel.readInt(),
        beverageVariantId = parcel.readString()!!,
        menuImageUrl = parcel.readString()!!,
        stackImageUrl = parcel.readString()!!,
        beverageNameText = parcel.readString()!!,
        variantText = parcel.readString()!!,
        customisationsText = parcel.readString()!!
    )

    /**
     * The write order here must match the private constructor field for field, or every later
     * value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beverageId)
        parcel.writeInt(customisations.size)
        customisations.forEach { customisation -> customisation.writeToParcel(parcel, flags) }
        parcel.writeInt(unitPriceCents)
        parcel.writeInt(quantity)
        parcel.writeString(beverageVariantId)
        parcel.writeString(menuImageUrl)
        parcel.writeString(stackImageUrl)
        parcel.writeString(beverageNameText)
        parcel.writeString(variantText)
        parcel.writeString(customisationsText)
    }

    /**
     * The first argument is passed as null by position, and the price, image URLs and template
     * texts are not carried into the request.
     */
    fun toPelneRoLineRequest() : PelneRoLineRequest = PelneRoLineRequest(
        null,
        beverageId = beverageId,
        beverageVariantId = beverageVariantId,
        customisations = customisations,
        quantity = quantity
    )

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecentOrderLine> {
        override fun createFromParcel(parcel: Parcel): RecentOrderLine {
            return RecentOrderLine(parcel)
        }

        override fun newArray(size: Int): Array<RecentOrderLine?> {
            return arrayOfNulls(size)
        }
    }
}
