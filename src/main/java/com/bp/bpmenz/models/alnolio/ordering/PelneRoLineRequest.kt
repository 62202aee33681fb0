/*
 * Describes one order line to send: a beverage and its variant, customisation data, a quantity and
 * an optional line id. It round-trips through a Parcel by writing the fields in a fixed order and
 * reading them back in that order. The customisation list is written as a count followed by each
 * Customisation, and rebuilt through Customisation.CREATOR. equals, hashCode and toString cover
 * all five properties.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PelneRoLineRequest(
	@SerializedName("id") var lineId: String?,
	@SerializedName("beverage_id") val beverageId: String,
	@SerializedName("beverage_variant_id") var beverageVariantId: String,
	@SerializedName("customisation_data") var customisations: ArrayList<Customisation>,
	@SerializedName("quantity") var quantity: Int,
): Parcelable
{
	// lineId is read without !! because it may be null, matching writeString of a null lineId in
	// writeToParcel. The other strings use !! and throw if the parcel holds null there.
	@Suppress("ConvertSecondaryConstructorToPrimary")
	private constructor(parcel: Parcel): this(
		lineId = parcel.readString(),
		beverageId = parcel.readString()!!,
		beverageVariantId = parcel.readString()!!,
		customisations = parcel.readInt().let { count ->
			ArrayList<Customisation>(count).apply {
				repeat(count) {
					add(Customisation.CREATOR.createFromParcel(parcel))
				}
			}
		},
		quantity = parcel.readInt(),
	)
	
	override fun describeContents(): Int
	{
		return 0
	}
	
	override fun equals(other: Any?): Boolean
	{
		if(this === other) return true
		if(other !is PelneRoLineRequest) return false
		if(lineId != other.lineId) return false
		if(beverageId != other.beverageId) return false
		if(beverageVariantId != other.beverageVariantId) return false
		// List equality compares the Customisation elements pairwise and in order, so the same
		// items in a different order are not equal.
		if(customisations != other.customisations) return false
		if(quantity != other.quantity) return false
		return true
	}
	
	override fun hashCode(): Int
	{
		// The hash starts from 0 when lineId is null, so for a line with no id the value after the
		// next step is just beverageId.hashCode(). Each later field multiplies the running value
		// by 31 and then adds its own hash.
		var result = lineId?.hashCode() ?: 0
		result = 31 * result + beverageId.hashCode()
		result = 31 * result + beverageVariantId.hashCode()
		result = 31 * result + customisations.hashCode()
		result = 31 * result + quantity
		return result
	}
	
	override fun toString(): String
	{
		return "PelneRoLineRequest(lineId=$lineId, beverageId=$beverageId, beverageVariantId=$beverageVariantId, customisations=$customisations, quantity=$quantity)"
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(lineId)
		parcel.writeString(beverageId)
		parcel.writeString(beverageVariantId)
		parcel.writeInt(customisations.size)
		for(customisation in customisations)
			customisation.writeToParcel(parcel, flags)
		parcel.writeInt(quantity)
	}
	
	companion object CREATOR : Parcelable.Creator<PelneRoLineRequest>
	{
		override fun createFromParcel(parcel: Parcel): PelneRoLineRequest
		{
			return PelneRoLineRequest(parcel)
		}
		
		override fun newArray(size: Int): Array<PelneRoLineRequest?>
		{
			return arrayOfNulls(size)
		}
	}
}
