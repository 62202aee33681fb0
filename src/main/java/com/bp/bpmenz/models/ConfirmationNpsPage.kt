/*
 * An NPS page with a title, a description, a list of checkboxes and continue text, which Gson
 * fills from JSON and which is Parcelable. The parcel layout is title, description, the checkbox
 * count, each checkbox written inline, and then the continue text. The parcel constructor reads
 * back in exactly that order.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ConfirmationNpsPage(
    @get:JvmName("titleValue") val title: String,
    private val description: String,
    private val checkboxes: ArrayList<NpsCheckbox>,
    @SerializedName("continue_text") private val continueText: String
) : NpsPage(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<NpsCheckbox>().apply {
            // The count written by writeToParcel decides how many checkboxes are read. For
            // example, 2 leads to two createFromParcel calls before the continue text is read, and
            // 0 gives an empty list.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(NpsCheckbox.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    /**
     * Returns the page's own list, so any change made through it changes this page.
     */
    fun getCheckboxes(): ArrayList<NpsCheckbox> {
        return this.checkboxes
    }

    fun getContinueText(): String {
        return this.continueText
    }

    fun getDescription(): String {
        return this.description
    }

    fun getTitle(): String {
        return this.title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(description)
            writeInt(checkboxes.size)
            for (checkbox in checkboxes) {
                checkbox.writeToParcel(parcel, flags)
            }
            writeString(continueText)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationNpsPage> {
        override fun createFromParcel(parcel: Parcel): ConfirmationNpsPage {
            return ConfirmationNpsPage(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmationNpsPage?> {
            return arrayOfNulls(size)
        }
    }
}
