/*
 * Gson-mapped entry telling whether a survey with a given name and version has been completed; it
 * is parcelled as name, version, then completed.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SurveyAvailable(
  @SerializedName("name")
  private val name: String,

  @SerializedName("version")
  private val version: Int,

  @SerializedName("completed")
  val completed: Boolean
) : Parcelable {

  fun isCompleted(): Boolean {
    return completed
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SurveyAvailable) return false
    if (name != other.name) return false
    if (version != other.version) return false
    return completed == other.completed
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + version
    result = 31 * result + (if (completed) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "SurveyAvailable(name=$name, version=$version, completed=$completed)"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(name)
      writeInt(version)
      // completed travels as an int, 1 for true and 0 for false, and createFromParcel turns any
      // non-zero value back into true.
      writeInt((if (completed) 1 else 0))
    }
  }

  companion object CREATOR : Parcelable.Creator<SurveyAvailable> {
    override fun createFromParcel(parcel: Parcel): SurveyAvailable {
      return SurveyAvailable(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<SurveyAvailable?> {
      return arrayOfNulls(size)
    }
  }
}
