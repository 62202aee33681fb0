/*
 * Describes one drink customisation with its name, price in cents, images, id and optional
 * allergen text. Gson reads it from the JSON keys in the annotations, and it is passed as a
 * Parcelable. The Parcel is read in the same order writeToParcel writes it, so both must change
 * together.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BeverageCustomisation(
  @SerializedName("name")
  val name: String,

  @SerializedName("price_cents")
  private val priceCents: Int,

  @SerializedName("image_url")
  val imageUrl: String,

  @SerializedName("active_image_url")
  val activeImageUrl: String,

  @SerializedName("selected_image_path")
  val selectedImagePath: String,

  @SerializedName("id")
  val id: String,

  @SerializedName("allergen_information")
  val allergen: String?
) : Parcelable {
  /**
   * The price is a plain Int with no presence flag. allergen is the only string read without !!,
   * so a null in any other string slot throws here.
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

    override fun newArray(size: Int): Array<BeverageCustomisation?> {
      return arrayOfNulls(size)
    }
  }
}
