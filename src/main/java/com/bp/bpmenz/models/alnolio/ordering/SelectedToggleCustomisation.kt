/*
 * Records an on/off choice for a customisation category, turns it into a Customisation and parcels
 * it.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class SelectedToggleCustomisation(
        override val category: BeverageCustomisationCategory,
        override val value: Boolean) : SelectedCustomisation() {

    /**
     * Passes only the id of the category's first customisation, with the amount and text null. The
     * Boolean value itself is not passed, and an empty customisations list makes first() throw.
     */
    override fun toCustomisation(): Customisation {
        return Customisation(
                category.customisations.first().id,
                null,
                null,
                "")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false. On reading, any non-zero
        // int maps to true.
        parcel.writeInt(if (value) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectedToggleCustomisation> {
        override fun createFromParcel(parcel: Parcel): SelectedToggleCustomisation {
            return SelectedToggleCustomisation(
                    BeverageCustomisationCategory.createFromParcel(parcel),
                    (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<SelectedToggleCustomisation?> {
            return arrayOfNulls(size)
        }
    }

}
