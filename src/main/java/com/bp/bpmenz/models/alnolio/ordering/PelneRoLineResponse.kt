/*
 * Holds one order line as the server returns it, with its price in integer cents, and can turn
 * itself into a PelneRoLineRequest. Like the request type, it is written to a Parcel field by
 * field in a fixed order and rebuilt by the private constructor through CREATOR, with the
 * customisation list preceded by its count. equals, hashCode and toString cover all ten
 * properties, including the private orderId, size and description.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PelneRoLineResponse(
	@SerializedName("id") val lineId: String,
	@SerializedName("beverage_order_id") private val orderId: String?,
	@SerializedName("beverage_id") val beverageId: String,
	@SerializedName("beverage_variant_id") val beverageVariantId: String,
	@SerializedName("size") private val size: String?,
	@SerializedName("customisations") val customisations: ArrayList<Customisation>,
	@SerializedName("unit_price_cents") val unitPriceCents: Int,
	@SerializedName("quantity") val quantity: Int,
	@SerializedName("description") private val description: String,
	@SerializedName("image_url") val imageUrl: String?,
): Parcelable
{
	// The reads mirror writeToParcel exactly. orderId, size and imageUrl may be null, while
	// lineId, beverageId, beverageVariantId and description use !! and throw if the parcel holds
	// null there.
	@Suppress("ConvertSecondaryConstructorToPrimary")
	private constructor(parcel: Parcel): this(
		lineId = parcel.readString()!!,
		orderId = parcel.readString(),
		beverageId = parcel.readString()!!,
		beverageVariantId = parcel.readString()!!,
		size = parcel.readString(),
		customisations = parcel.readInt().let { count ->
			ArrayList<Customisation>(count).apply {
				repeat(count) {
					add(Customisation.CREATOR.createFromParcel(parcel))
				}
			}
		},
		unitPriceCents = parcel.readInt(),
		quantity = parcel.readInt(),
		description = parcel.readString()!!,
		imageUrl = parcel.readString(),
	)
	
	override fun describeContents(): Int
	{
		return 0
	}
	
	override fun equals(other: Any?): Boolean
	{
		if(this === other) return true
		if(other !is PelneRoLineResponse) return false
		if(lineId != other.lineId) return false
		if(orderId != other.orderId) return false
		if(beverageId != other.beverageId) return false
		if(beverageVariantId != other.beverageVariantId) return false
		if(size != other.size) return false
		if(customisations != other.customisations) return false
		if(unitPriceCents != other.unitPriceCents) return false
		if(quantity != other.quantity) return false
		if(description != other.description) return false
		if(imageUrl != other.imageUrl) return false
		return true
	}
	
	// Carries over the line id, beverage, variant, customisations and quantity, and leaves out
	// orderId, size, unit price, description and image. The request gets the same customisations
	// ArrayList instance, so adding to or removing from either list shows in the other.
	fun toOrderLineRequest(): PelneRoLineRequest
	{
		return PelneRoLineRequest(
			lineId = lineId,
			beverageId = beverageId,
			beverageVariantId = beverageVariantId,
			customisations = customisations,
			quantity = quantity,
		)
	}
	
	override fun hashCode(): Int
	{
		// lineId is non-null here, so the hash starts from its own hash. Nullable fields add 0
		// when they are absent; for example, a null orderId makes the second step 31 *
		// lineId.hashCode().
		var result = lineId.hashCode()
		result = 31 * result + (orderId?.hashCode() ?: 0)
		result = 31 * result + beverageId.hashCode()
		result = 31 * result + beverageVariantId.hashCode()
		result = 31 * result + (size?.hashCode() ?: 0)
		result = 31 * result + customisations.hashCode()
		result = 31 * result + unitPriceCents
		result = 31 * result + quantity
		result = 31 * result + description.hashCode()
		result = 31 * result + (imageUrl?.hashCode() ?: 0)
		return result
	}
	
	override fun toString(): String
	{
		return "PelneRoLineResponse(lineId=$lineId, orderId=$orderId, beverageId=$beverageId, beverageVariantId=$beverageVariantId, size=$size, customisations=$customisations, unitPriceCents=$unitPriceCents, quantity=$quantity, description=$description, imageUrl=$imageUrl)"
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(lineId)
		parcel.writeString(orderId)
		parcel.writeString(beverageId)
		parcel.writeString(beverageVariantId)
		parcel.writeString(size)
		// The integer fields follow the list, so the reader must take the count, then that many
		// customisations, and only then unitPriceCents.
		parcel.writeInt(customisations.size)
		for(customisation in customisations)
			customisation.writeToParcel(parcel, flags)
		parcel.writeInt(unitPriceCents)
		parcel.writeInt(quantity)
		parcel.writeString(description)
		parcel.writeString(imageUrl)
	}
	
	companion object CREATOR : Parcelable.Creator<PelneRoLineResponse>
	{
		override fun createFromParcel(parcel: Parcel): PelneRoLineResponse
		{
			return PelneRoLineResponse(parcel)
		}
		
		override fun newArray(size: Int): Array<PelneRoLineResponse?>
		{
			return arrayOfNulls(size)
		}
	}
}
