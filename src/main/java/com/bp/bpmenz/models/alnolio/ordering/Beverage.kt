/*
 * Describes a drink with its id, images, permitted variants, customisation category ids, notes and
 * an optional product category. Gson fills it from the JSON keys in the annotations. The Parcel
 * constructor reads the twelve fields in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both together.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Beverage(
  @SerializedName("name") val name: String,
  @SerializedName("permitted_customisation_categories") val permittedCategoryIds: ArrayList<String>,
  @SerializedName("image_url") val imageUrl: String,
  @SerializedName("menu_image_url") val menuImageUrl: String,
  @SerializedName("id") val id: String,
  @SerializedName("permitted_variants") val variants: ArrayList<String>,
  @SerializedName("default_variant") private val defaultVariant: String?,
  @SerializedName("variant_type") private val variantType: String?,
  @SerializedName("variant_type_description") val variantTypeDescription: String,
  @SerializedName("quick_notes") val quickNotes: ArrayList<String>,
  @SerializedName("allergen_information") val allergen: String?,
  @SerializedName("product_category") var productCategory: ProductCategory?,
): Parcelable {
  /**
   * Non-null fields are asserted with !!, so a null among them in the Parcel throws. The last
   * field is a 0/1 flag followed, when 1, by the enum constant's name.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.createStringArrayList()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.createStringArrayList()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString()!!,
    parcel.createStringArrayList()!!,
    parcel.readString(),
    if (parcel.readInt() == 0) null else ProductCategory.valueOf(parcel.readString()!!),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeStringList(permittedCategoryIds)
    parcel.writeString(imageUrl)
    parcel.writeString(menuImageUrl)
    parcel.writeString(id)
    parcel.writeStringList(variants)
    parcel.writeString(defaultVariant)
    parcel.writeString(variantType)
    parcel.writeString(variantTypeDescription)
    parcel.writeStringList(quickNotes)
    parcel.writeString(allergen)
    // The category is stored by its constant name, e.g. hot_drink. Renaming a constant therefore
    // changes what ProductCategory.valueOf accepts when the Parcel is read back.
    if (productCategory == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(productCategory!!.name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Gson matches JSON values to enum constants by name, so these spellings must equal the incoming
   * strings. The Parcel constructor's valueOf relies on the same names.
   */
  enum class ProductCategory {
    cold_drink,
    hot_drink,
    ALL,
  }

  companion object CREATOR : Parcelable.Creator<Beverage> {
    override fun createFromParcel(parcel: Parcel): Beverage {
      return Beverage(parcel)
    }

    override fun newArray(size: Int): Array<Beverage?> {
      return arrayOfNulls(size)
    }
  }
}
