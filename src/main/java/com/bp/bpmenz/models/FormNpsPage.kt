/*
 * One page of an NPS form. It combines a title, a description, an identifier, optional slider,
 * comment and checkbox widgets, a required flag, button texts, and a nullable bad-experience value
 * and page. Gson maps the snake_case JSON names onto the fields, and Parcelable lets the page
 * travel between Android components. Because a Parcel is a flat stream with no field names,
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Equality
 * and hashing cover every field, including the private identifier.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class FormNpsPage(
        val title: String,
        val description: String,
        private val identifier: String,
        val slider: NpsSlider?,
        val comment: NpsComment?,
        val checkbox: NpsCheckbox?,
        val required: Boolean,
        @SerializedName("continue_text")
        val continueText: String,
        @SerializedName("skip_text")
        val skipText: String?,
        @SerializedName("bad_experience_value_lt")
        val badExperienceValueLt: Int?,
        @SerializedName("bad_experience_feedback_page")
        val badExperienceFeedbackPage: BadExperienceFeedbackPage?
) : NpsPage(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormNpsPage) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (identifier != other.identifier) return false
        if (slider != other.slider) return false
        if (comment != other.comment) return false
        if (checkbox != other.checkbox) return false
        if (required != other.required) return false
        if (continueText != other.continueText) return false
        if (skipText != other.skipText) return false
        if (badExperienceValueLt != other.badExperienceValueLt) return false
        if (badExperienceFeedbackPage != other.badExperienceFeedbackPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + (slider?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (checkbox?.hashCode() ?: 0)
        // The Boolean contributes 1 or 0, matching how it is written to the parcel.
        result = 31 * result + (if (required) 1 else 0)
        result = 31 * result + continueText.hashCode()
        result = 31 * result + (skipText?.hashCode() ?: 0)
        result = 31 * result + (badExperienceValueLt?.hashCode() ?: 0)
        result = 31 * result + (badExperienceFeedbackPage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormNpsPage(title=$title, description=$description, identifier=$identifier, slider=$slider, comment=$comment, checkbox=$checkbox, required=$required, continueText=$continueText, skipText=$skipText, badExperienceValueLt=$badExperienceValueLt, badExperienceFeedbackPage=$badExperienceFeedbackPage)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.identifier)
        // writeTypedObject writes a null marker before the object, so each nullable widget
        // round-trips through readTypedObject with the matching CREATOR.
        dest.writeTypedObject(this.slider, flags)
        dest.writeTypedObject(this.comment, flags)
        dest.writeTypedObject(this.checkbox, flags)
        // Written as 1 or 0, and read back with a != 0 check.
        dest.writeInt(if (this.required) 1 else 0)
        dest.writeString(this.continueText)
        // A null skipText survives because the reader uses readString without !!.
        dest.writeString(this.skipText)
        // presence flag, followed by the value when present
        if (this.badExperienceValueLt == null) {
            // A null value writes a single 0, so the reader consumes one int and yields null.
            dest.writeInt(0)
        } else {
            // A value such as 7 writes 1 and then 7; the reader sees the 1 and takes the next int.
            dest.writeInt(1)
            dest.writeInt(this.badExperienceValueLt)
        }
        dest.writeTypedObject(this.badExperienceFeedbackPage, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormNpsPage> = object : Parcelable.Creator<FormNpsPage> {
            // Arguments are read in constructor order, which is the same as the write order.
            // readString()!! throws if title, description, identifier or continueText arrives as
            // null.
            override fun createFromParcel(source: Parcel): FormNpsPage = FormNpsPage(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readTypedObject(NpsSlider.CREATOR),
                    source.readTypedObject(NpsComment.CREATOR),
                    source.readTypedObject(NpsCheckbox.CREATOR),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readTypedObject(BadExperienceFeedbackPage.CREATOR))

            // Returns an array of nulls, as Parcelable.Creator requires for typed-array support.
            override fun newArray(size: Int): kotlin.Array<FormNpsPage?> = arrayOfNulls(size)
        }
    }
}
