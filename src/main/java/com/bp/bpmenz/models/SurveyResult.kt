/*
 * Collects survey answers as string key/value pairs together with a unique code, and can merge two
 * result sets. It is parcelled as an entry count, then each key and value, then the code.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SurveyResult(private var data: HashMap<String, String>) : Parcelable {
  @SerializedName("unique_code")
  private var uniqueCode: String = ""

  private val version = 1

  fun setUniqueCode(uniqueCode: String) {
    this.uniqueCode = uniqueCode
  }

  /**
   * Keys from other override this one's, so {a=1, b=2} merged with {b=3} gives {a=1, b=3}. The
   * result gets its own copied map, so neither input changes, and its uniqueCode starts empty.
   */
  fun merge(other: SurveyResult): SurveyResult {
    return SurveyResult(this, other)
  }

  constructor(first: SurveyResult, second: SurveyResult) : this(HashMap(first.data)) {
    data.putAll(second.data)
  }

  constructor(source: Parcel) : this(HashMap()) {
    var size = source.readInt()

    while (size > 0) {
      val key = source.readString()
      val value = source.readString()

      // A pair with a null key or value is dropped but still counts toward size, so the reader
      // stays aligned with the written stream.
      if (key != null && value != null) {
        data[key] = value
      }

      size--
    }
    val uniqueCode = source.readString()
    this.uniqueCode = uniqueCode ?: ""
  }

  override fun describeContents(): Int = 0

  /**
   * Only data takes part in equality and hashing; uniqueCode and version do not.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SurveyResult) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun toString(): String {
    return "SurveyResult(data=$data)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(data.size)

    data.entries.forEach {
      val key = it.key
      val value = it.value

      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeString(uniqueCode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SurveyResult> = object : Parcelable.Creator<SurveyResult> {
      override fun createFromParcel(source: Parcel) = SurveyResult(source)
      override fun newArray(size: Int): Array<SurveyResult?> = arrayOfNulls(size)
    }
  }
}
