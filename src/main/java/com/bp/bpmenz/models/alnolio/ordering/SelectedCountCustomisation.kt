/*
 * Records a numeric amount chosen for a beverage customisation category, turns it into a
 * Customisation and parcels it.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class SelectedCountCustomisation(
        override val category: BeverageCustomisationCategory,
        override val value: Int) : SelectedCustomisation() {

    /**
     * Takes the id of the category's first customisation and passes the amount as the second
     * argument. first() throws NoSuchElementException if the category has no customisations.
     */
    override fun toCustomisation(): Customisation {
        return Customisation(
                category.customisations.first().id,
                value,
                null,
                "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The category is written inline with no class name, and the amount follows. createFromParcel
     * reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        parcel.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<SelectedCountCustomisation> {
        override fun createFromParcel(parcel: Parcel): SelectedCountCustomisation {
            return SelectedCountCustomisation(
                    BeverageCustomisationCategory.createFromParcel(parcel),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectedCountCustomisation?> {
            return arrayOfNulls(size)
        }
    }

}
