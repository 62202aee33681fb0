package com.bp.bpmenz.models.account

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The user account record returned for an account deletion request.
 * @param userId The id of the account
 * @param firstName The user's first name
 * @param lastName The user's last name
 * @param email The user's email
 * @param phone The user's phone number
 * @param dateTime The dates associated with the account
 * @param password The password field of the account
 * @param elsaNia Any coffee cards that are associated with the account
 * @param fuelcards Any fuel cards that are associated with the account
 * @param passcodeConstraints The passcode settings of the account
 * @param userFeatures The features that this user exhibits as part of their user profile
 * @param isCurrentTCsAccepted Are the current terms and conditions accepted?
 * @param confirmedEmail Has the email of this account been confirmed?
 */
data class DeleteResponse(
    @field:SerializedName("id")
    private val userId: String,

    @field:SerializedName("name_first")
    private val firstName: String?,

    @field:SerializedName("name_last")
    private val lastName: String?,

    @field:SerializedName("email")
    private val email: String?,

    @field:SerializedName("phone")
    private val phone: String?,

    @field:SerializedName("date_time")
    private val dateTime: DateTime?,

    @field:SerializedName("password")
    private val password: String?,

    @field:SerializedName("coffee_cards")
    private val elsaNia: List<String>,

    @field:SerializedName("fuelcards")
    private val fuelcards: List<String>,

    @field:SerializedName("passcode")
    private val passcodeConstraints: PasscodeConstraints?,

    @field:SerializedName("features")
    private val userFeatures: UserFeatures?,

    @field:SerializedName("current_tcs_accepted")
    private val isCurrentTCsAccepted: Boolean,

    @field:SerializedName("confirmed_email")
    private val confirmedEmail: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)

        // A 0/1 marker precedes each nullable nested object so the reader knows whether the
        // object's own fields follow.
        if (dateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dateTime.writeToParcel(parcel, flags)
        }

        parcel.writeString(password)
        parcel.writeStringList(elsaNia)
        parcel.writeStringList(fuelcards)

        if (passcodeConstraints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            passcodeConstraints.writeToParcel(parcel, flags)
        }

        if (userFeatures == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userFeatures.writeToParcel(parcel, flags)
        }

        // Booleans are written as 1 or 0 and read back as any non-zero value meaning true.
        parcel.writeInt(if (isCurrentTCsAccepted) 1 else 0)
        parcel.writeInt(if (confirmedEmail) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteResponse {
            // Reads must mirror writeToParcel exactly; userId and both card lists are asserted
            // non-null, so a null written there fails with an exception on read.
            return DeleteResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else PasscodeConstraints.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<UserFeatures>().createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DeleteResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the record under the "user" key.
     */
    data class Wrapper(
        @field:SerializedName("user")
        private val user: DeleteResponse
    )
}
