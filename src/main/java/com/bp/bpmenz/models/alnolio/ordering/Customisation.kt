/*
 * Models one customisation chosen on an order, as parsed from JSON, and converts it into the
 * matching selected-customisation type for its category. toSelectedCustomisation picks the result
 * from which of quantity and content are present and from the category type. The class also
 * round-trips through a Parcel.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Customisation(
    @SerializedName("beverage_customisation_id") val beverageCustomisationId: String,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("content") val content: String?,
    @SerializedName("description") val description: String
    ) : Parcelable {

    /**
     * Branches are checked in order, so a radio category with a quantity and a maxQuantity yields
     * a radio-count result. For example, quantity 2, no content, type "radio" and maxQuantity 3
     * pair the matching option with 2. A radio entry with a quantity but no maxQuantity, or any
     * other mix, reaches the AssertionError.
     */
    fun toSelectedCustomisation(category: BeverageCustomisationCategory): SelectedCustomisation {
        return if (quantity != null && content == null && category.type == CUSTOMISATION_TYPES.RADIO.type && category.maxQuantity != null) {
            val customisation = category.customisations.firstOrNull { c -> c.id == this.beverageCustomisationId }
            // Throws if the category holds no option whose id equals beverageCustomisationId.
            customisation!!
            SelectedRadioCountCustomisation(category, Pair(customisation, this.quantity))
        } else if (quantity == null && content == null && category.type == CUSTOMISATION_TYPES.RADIO.type) {
            val customisation = category.customisations.firstOrNull { c -> c.id == this.beverageCustomisationId }
            customisation!!
            SelectedRadioCustomisation(category, customisation)
        } else if (quantity != null && content == null && category.type == CUSTOMISATION_TYPES.COUNT.type) {
            SelectedCountCustomisation(category, this.quantity)
        } else if (quantity == null && content != null && category.type == CUSTOMISATION_TYPES.FREE_TEXT.type) {
            SelectedFreeTextCustomisation(category, this.content)
        } else if (quantity == null && content == null && category.type == CUSTOMISATION_TYPES.TOGGLE.type) {
            // A toggle entry carries neither quantity nor content, and its presence alone means
            // switched on.
            SelectedToggleCustomisation(category, true)
        } else {
            throw AssertionError("Invalid customisation")
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beverageCustomisationId)
        // A present quantity is written as 1 followed by the value, a missing one as 0
        parcel.writeInt(quantity?.also { parcel.writeInt(1) } ?: 0)
        parcel.writeString(content)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customisation> {
        override fun createFromParcel(parcel: Parcel): Customisation {
            return Customisation(parcel)
        }

        override fun newArray(size: Int): Array<Customisation?> {
            return arrayOfNulls(size)
        }
    }
}
