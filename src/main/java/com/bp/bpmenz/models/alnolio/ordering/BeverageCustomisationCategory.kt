/*
 * Holds one customisation category and carries it between screens through a Parcel. writeToParcel
 * writes the fields in a fixed order, and the private Parcel constructor, which CREATOR calls,
 * reads them back in that same order. The nested BeverageCustomisation items are written after
 * their count, each through its own writeToParcel, and each is read back through
 * BeverageCustomisation.CREATOR.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Category model parsed from the talsavo cafe API and passed between screens as a Parcelable;
 * identity is the id alone.
 */
data class BeverageCustomisationCategory(
	@SerializedName("id") override val id: String,
	@SerializedName("name") override val name: String,
	@SerializedName("image_url") override val imageUrl: String,
	@SerializedName("active_image_url") override val activeImageUrl: String,
	@SerializedName("customisation_type") val type: String,
	@SerializedName("max_quantity") val maxQuantity: Int?,
	@SerializedName("beverage_customisations") val customisations: ArrayList<BeverageCustomisation>,
	@SerializedName("default_customisation_id") val defaultCustomisationId: String?,
	@SerializedName("beverage_customisation_category_section_id") val sectionId: String
): DisplayableCustomisation(), Parcelable
{
	// Each read must match writeToParcel in order and type, because a field read out of turn
	// shifts every later value. The !! reads expect the writer to have put non-null strings there,
	// which holds for the non-null properties. For maxQuantity, the presence flag is read first
	// and the value is read only when the flag is non-zero.
	@Suppress("ConvertSecondaryConstructorToPrimary")
	private constructor(parcel: Parcel): this(
		id = parcel.readString()!!,
		name = parcel.readString()!!,
		imageUrl = parcel.readString()!!,
		activeImageUrl = parcel.readString()!!,
		type = parcel.readString()!!,
		maxQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
		customisations = parcel.readInt().let { count ->
			ArrayList<BeverageCustomisation>(count).apply {
				// The count read just before this comes from writeToParcel. A count of 3 reads
				// exactly three customisations before defaultCustomisationId, and a count of 0
				// gives an empty list.
				repeat(count) {
					add(BeverageCustomisation.CREATOR.createFromParcel(parcel))
				}
			}
		},
		defaultCustomisationId = parcel.readString(),
		sectionId = parcel.readString()!!,
	)
	
	// Equality compares only id. Two categories with the same id but different names or
	// customisations count as equal, and hashCode uses id alone so that it agrees with this.
	override fun equals(other: Any?): Boolean
	{
		if(other == null) return false
		if(other !is BeverageCustomisationCategory) return false
		if(other.id == id) return true
		return false
	}
	
	override fun hashCode(): Int
	{
		return id.hashCode()
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(imageUrl)
		parcel.writeString(activeImageUrl)
		parcel.writeString(type)
		// Presence flag, followed by the value when present
		if(maxQuantity == null)
		{
			parcel.writeInt(0)
		}
		else
		{
			parcel.writeInt(1)
			parcel.writeInt(maxQuantity)
		}
		// The size goes before the items so that the reader knows how many nested customisations
		// to read back.
		parcel.writeInt(customisations.size)
		for(customisation in customisations)
		{
			customisation.writeToParcel(parcel, flags)
		}
		parcel.writeString(defaultCustomisationId)
		parcel.writeString(sectionId)
	}
	
	override fun describeContents(): Int
	{
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<BeverageCustomisationCategory>
	{
		override fun createFromParcel(parcel: Parcel): BeverageCustomisationCategory
		{
			return BeverageCustomisationCategory(parcel)
		}
		
		override fun newArray(size: Int): Array<BeverageCustomisationCategory?>
		{
			return arrayOfNulls(size)
		}
	}
}
