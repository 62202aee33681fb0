/*
 * Describes one beverage customisation option with its price in cents, image locations and
 * optional allergen text, mapped from JSON by Gson and parcelled field by field in a fixed order.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class BeverageCustomisation(
  @c_2("name")
  val name: String,

  @c_2("price_cents")
  private val priceCents: Int,

  @c_2("image_url")
  val imageUrl: String,

  @c_2("active_image_url")
  val activeImageUrl: String,

  @c_2("selected_image_path")
  val selectedImagePath: String,

  @c_2("id")
  val id: String,

  @c_2("allergen_information")
  val allergen: String?
) : Parcelable {
  /**
   * The price is read as a plain int between the name and image strings, matching its position in
   * writeToParcel, and only the allergen string may come back null.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeInt(priceCents)
    parcel.writeString(imageUrl)
    parcel.writeString(activeImageUrl)
    parcel.writeString(selectedImagePath)
    parcel.writeString(id)
    parcel.writeString(allergen)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BeverageCustomisation> {
    override fun createFromParcel(parcel: Parcel): BeverageCustomisation {
      return BeverageCustomisation(parcel)
    }

    /**
     * Returns an array of null slots of the requested size for Parcelable array creation.
     */
    override fun newArray(size: Int): Array<BeverageCustomisation?> {
      return arrayOfNulls(size)
    }
  }
}
