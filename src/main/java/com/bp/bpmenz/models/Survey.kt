/*
 * Survey model holding three ordered groups of NPS pages (intro, form, confirmation) plus a name
 * and version, mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel work as a pair: each group goes out as a count
 * followed by its pages, then the name and version, and the reader must consume exactly that
 * sequence. allPages flattens the three groups for callers that walk the survey page by page.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Survey(
  introPages: ArrayList<IntroNpsPage>,

  formPages: ArrayList<FormNpsPage>,

  @SerializedName("confirmation_pages")
  private var confirmationPages: ArrayList<ConfirmationNpsPage>,

  val name: String,
  private val version: Int
) :
  Parcelable {
  @SerializedName("intro_pages")
  var introPages: ArrayList<IntroNpsPage> = introPages
    private set

  @SerializedName("form_pages")
  var formPages: ArrayList<FormNpsPage> = formPages
    private set

  /**
   * Built fresh on every read in intro, form, confirmation order. For example, 2 intro, 3 form and
   * 1 confirmation page give 6 entries, with the form pages at indices 2 to 4. Changing the
   * returned list does not change the survey.
   */
  val allPages: ArrayList<NpsPage>
    get() {
      val pages = ArrayList<NpsPage>(introPages)
      pages.addAll(formPages)
      pages.addAll(confirmationPages)
      return pages
    }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Survey> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Survey) return false

    if (introPages != other.introPages) return false
    if (formPages != other.formPages) return false
    if (confirmationPages != other.confirmationPages) return false
    if (name != other.name) return false
    return version == other.version
  }

  override fun hashCode(): Int {
    var result = introPages.hashCode()
    result = 31 * result + formPages.hashCode()
    result = 31 * result + confirmationPages.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + version
    return result
  }

  override fun toString(): String {
    return "Survey(introPages=$introPages, formPages=$formPages, confirmationPages=$confirmationPages, name=$name, version=$version)"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // Each size prefix tells Creator how many pages to read back before the next group starts.
      writeInt(introPages.size)
      introPages.forEach { it.writeToParcel(parcel, flags) }
      writeInt(formPages.size)
      formPages.forEach { it.writeToParcel(parcel, flags) }
      writeInt(confirmationPages.size)
      confirmationPages.forEach { it.writeToParcel(parcel, flags) }

      writeString(name)
      writeInt(version)
    }
  }

  class Creator : Parcelable.Creator<Survey> {
    override fun createFromParcel(parcel: Parcel): Survey {
      val introSize = parcel.readInt()
      val introPages = ArrayList<IntroNpsPage>(introSize)
      for (i in 0 until introSize) {
        introPages.add(IntroNpsPage.CREATOR.createFromParcel(parcel))
      }
      val formSize = parcel.readInt()
      val formPages = ArrayList<FormNpsPage>(formSize)
      for (i in 0 until formSize) {
        formPages.add(FormNpsPage.CREATOR.createFromParcel(parcel))
      }
      val confirmationSize = parcel.readInt()
      val confirmationPages = ArrayList<ConfirmationNpsPage>(confirmationSize)
      for (i in 0 until confirmationSize) {
        confirmationPages.add(ConfirmationNpsPage.CREATOR.createFromParcel(parcel))
      }
      // name and version are read last, matching writeToParcel; the !! throws if the name comes
      // back null.
      return Survey(
        introPages, formPages, confirmationPages,
        parcel.readString()!!,
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<Survey?> {
      return arrayOfNulls(size)
    }
  }
}
