/*
 * Pairs a section id with its name and carries it across a Parcel. writeToParcel writes id then
 * name, and the private constructor, reached through CREATOR, reads them back in that order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcel
import android.os.Parcelable

data class BeverageCustomisationCategorySection(val id: String, val name: String): Parcelable
{
	// Both reads use !!, so a parcel that holds null for either string throws here.
	@Suppress("ConvertSecondaryConstructorToPrimary")
	private constructor(parcel: Parcel): this(id = parcel.readString()!!, name = parcel.readString()!!)
	
	override fun describeContents(): Int
	{
		return 0
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(id)
		parcel.writeString(name)
	}
	
	companion object CREATOR : Parcelable.Creator<BeverageCustomisationCategorySection>
	{
		override fun createFromParcel(parcel: Parcel): BeverageCustomisationCategorySection
		{
			return BeverageCustomisationCategorySection(parcel)
		}

		override fun newArray(size: Int): Array<BeverageCustomisationCategorySection?>
		{
			return arrayOfNulls(size)
		}
	}
}
