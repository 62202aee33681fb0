/*
 * Holds free text entered for a customisation category, turns it into a Customisation that carries
 * the text and parcels it.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class SelectedFreeTextCustomisation(
        override val category: BeverageCustomisationCategory,
        override val value: String) : SelectedCustomisation() {

    /**
     * Takes the id of the category's first customisation and passes the text as the third
     * argument, leaving the amount null. If the customisations list is empty, first() throws.
     */
    override fun toCustomisation(): Customisation {
        return Customisation(
                category.customisations.first().id,
                null,
                value,
                "")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SelectedFreeTextCustomisation> {
        /**
         * The text was written from a non-null String, so readString should return it. If it reads
         * back null instead, the !! throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SelectedFreeTextCustomisation {
            return SelectedFreeTextCustomisation(
                    BeverageCustomisationCategory.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectedFreeTextCustomisation?> {
            return arrayOfNulls(size)
        }
    }

}
