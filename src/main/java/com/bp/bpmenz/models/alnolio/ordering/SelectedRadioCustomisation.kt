/*
 * Records a single option picked in a category, turns it into a Customisation keyed by that
 * option's id and parcels both objects.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class SelectedRadioCustomisation(
        override val category: BeverageCustomisationCategory,
        override val value: BeverageCustomisation) : SelectedCustomisation() {

    /**
     * Only the chosen option's id is passed, and the amount and text are left null.
     */
    override fun toCustomisation(): Customisation {
        return Customisation(
                value.id,
                null,
                null,
                "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both objects are written inline with no class names, category first. createFromParcel must
     * call their creators in that same order, or each one reads the other's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.category.writeToParcel(parcel, flags)
        this.value.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SelectedRadioCustomisation> {
        override fun createFromParcel(parcel: Parcel): SelectedRadioCustomisation {
            return SelectedRadioCustomisation(
                    BeverageCustomisationCategory.createFromParcel(parcel),
                    BeverageCustomisation.createFromParcel(parcel));
        }

        override fun newArray(size: Int): Array<SelectedRadioCustomisation?> {
            return arrayOfNulls(size)
        }
    }

}
