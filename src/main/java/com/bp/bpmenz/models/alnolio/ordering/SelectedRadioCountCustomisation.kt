/*
 * Pairs an option chosen in a category with an amount for that option, turns the pair into a
 * Customisation and parcels it.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class SelectedRadioCountCustomisation(
        override val category: BeverageCustomisationCategory,
        override val value: Pair<BeverageCustomisation, Int>) : SelectedCustomisation() {

    /**
     * The id comes from the chosen option itself, not from the category's first entry, and the
     * paired Int becomes the amount.
     */
    override fun toCustomisation(): Customisation {
        return Customisation(
                value.first.id,
                value.second,
                null,
                "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike the sibling classes, this one writes the category and the option through
     * writeParcelable, which also stores their class names. The reader must therefore use
     * readParcelable and cannot call their creators directly. The amount is written last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.category, flags)
        parcel.writeParcelable(this.value.first, flags)
        parcel.writeInt(this.value.second)
    }

    companion object CREATOR : Parcelable.Creator<SelectedRadioCountCustomisation> {
        override fun createFromParcel(parcel: Parcel): SelectedRadioCountCustomisation {
            // readParcelable needs a class loader that can find the stored classes. The !! throws
            // if either object reads back as null.
            return SelectedRadioCountCustomisation(
                    parcel.readParcelable(BeverageCustomisationCategory::class.java.classLoader)!!,
                    Pair(
                            parcel.readParcelable(BeverageCustomisation::class.java.classLoader)!!,
                            parcel.readInt()));
        }

        override fun newArray(size: Int): Array<SelectedRadioCountCustomisation?> {
            return arrayOfNulls(size)
        }
    }

}
