/*
 * Holds the text of a feedback page that Gson fills from JSON, where SerializedName maps the
 * snake_case keys onto the fields. As a Parcelable it can be passed between Android components.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them, with
 * the nested NpsComment placed between title and description. Android rebuilds instances through
 * CREATOR.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BadExperienceFeedbackPage(
    private val title: String,
    private var comment: NpsComment,
    private val description: String,
    @SerializedName("footer_text") private val footerText: String,
    @SerializedName("continue_text") private val continueText: String,
    @SerializedName("email_identifier") private val emailIdentifier: String,
    @SerializedName("username_identifier") private val usernameIdentifier: String,
    @SerializedName("phone_number_identifier") private val phoneNumberIdentifier: String
) : Parcelable {

    /**
     * Each string is force-unwrapped, so a null at any string position in the parcel throws
     * NullPointerException. Changing the field order here or in writeToParcel alone breaks the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        NpsComment.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    fun getComment(): NpsComment {
        return this.comment
    }

    fun getContinueText(): String {
        return this.continueText
    }

    fun getDescription(): String {
        return this.description
    }

    fun getEmailIdentifier(): String {
        return this.emailIdentifier
    }

    fun getFooterText(): String {
        return this.footerText
    }

    fun getPhoneNumberIdentifier(): String {
        return this.phoneNumberIdentifier
    }

    fun getTitle(): String {
        return this.title
    }

    fun getUsernameIdentifier(): String {
        return this.usernameIdentifier
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The comment is written inline through its own writeToParcel, so no class name goes
        // before it. That is why the constructor reads it back by calling NpsComment.CREATOR
        // directly.
        comment.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeString(footerText)
        parcel.writeString(continueText)
        parcel.writeString(emailIdentifier)
        parcel.writeString(usernameIdentifier)
        parcel.writeString(phoneNumberIdentifier)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadExperienceFeedbackPage> {
        override fun createFromParcel(parcel: Parcel): BadExperienceFeedbackPage {
            return BadExperienceFeedbackPage(parcel)
        }

        override fun newArray(size: Int): Array<BadExperienceFeedbackPage?> {
            return arrayOfNulls(size)
        }
    }
}
