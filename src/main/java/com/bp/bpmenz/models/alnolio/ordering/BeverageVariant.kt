/*
 * Holds one beverage variant parsed from JSON and serves as a DisplayableCustomisation through its
 * id, name and image URLs. It can be flattened into a Parcel and rebuilt field by field.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BeverageVariant(
    @SerializedName("id") override val id: String,
    @SerializedName("name") override val name: String,
    @SerializedName("image_url") override val imageUrl: String,
    @SerializedName("active_image_url") override val activeImageUrl: String,
    @SerializedName("variant_type") private val variantType: String,
    @SerializedName("variant_type_description") private val variantTypeDescription: String,
    @SerializedName("allergen_information") val allergen: String?
) : DisplayableCustomisation(), Parcelable {
    /**
     * Reads the seven strings in exactly the order writeToParcel wrote them. Only allergen may
     * come back null, and the other six are asserted non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(activeImageUrl)
        parcel.writeString(variantType)
        parcel.writeString(variantTypeDescription)
        // Allergen goes last and may be null, matching the nullable last read in the parcel
        // constructor.
        parcel.writeString(allergen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeverageVariant> {
        override fun createFromParcel(parcel: Parcel): BeverageVariant {
            return BeverageVariant(parcel)
        }

        override fun newArray(size: Int): Array<BeverageVariant?> {
            return arrayOfNulls(size)
        }
    }
}
