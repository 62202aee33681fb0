/*
 * Account profile model that Gson fills from JSON keys and that can be passed between Android
 * components as a Parcelable. Nullable nested objects are written behind an int presence flag,
 * booleans as 0 or 1, and string lists directly. The Parcel constructor must read each field in
 * exactly the order writeToParcel writes it, because a single mismatch shifts every later field.
 * Helper methods turn nullable fields into plain booleans and treat missing data as false.
 */
package com.bp.bpmenz.models.account

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(@SerializedName("id")
           val userId: String,

           @SerializedName("name_first")
           var firstName: String?,

           @SerializedName("name_last")
           val lastName: String?,

           @SerializedName("email")
           val email: String?,

           @SerializedName("phone")
           val phone: String?,

           @SerializedName("date_time")
           private val dateTime: DateTime? = null,

           @SerializedName("password")
           var password: String? = null,

           @SerializedName("coffee_cards")
           var elsaNia: List<String> = ArrayList(),

           @SerializedName("fuelcards")
           var fuelcards: List<String> = ArrayList(),

           @SerializedName("open_loop_cards")
           var openLoopCards: List<String> = ArrayList(),

           @SerializedName("syvalio_cards")
           var syvalioCards: List<String> = ArrayList(),

           @SerializedName("passcode")
           var passcodeConstraints: PasscodeConstraints? = null,

           @SerializedName("features")
           var userFeatures: UserFeatures? = null,

           @SerializedName("current_tcs_accepted")
           private val isCurrentTCsAccepted: Boolean = false,

           @SerializedName("has_completed_pay_in_car")
           private val hasCompletedFenbeNex: Boolean = false,

           @SerializedName("show_busy_time")
           var showBusyTime: Boolean = false,

           @SerializedName("confirmed_email")
           val confirmedEmail: Boolean = false,

           @SerializedName("everyday_rewards_status")
           val edrRewardsStatus: String? = null,

           @SerializedName("everyday_rewards_datamatch_eligible")
           val edrDataMatchEligible: Boolean? = false) : Parcelable {

	// A null first string makes the !! on userId throw. Each nullable object is read only after an
	// int flag, where 0 means null. The last field uses two ints, a flag and then 0 or 1, so null,
	// false and true each come back as they were.
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
			parcel.readString(),
			parcel.createStringArrayList()!!,
			parcel.createStringArrayList()!!,
			parcel.createStringArrayList()!!,
			parcel.createStringArrayList()!!,
			if (parcel.readInt() == 0) null else PasscodeConstraints.CREATOR.createFromParcel(parcel),
			if (parcel.readInt() == 0) null else parcelableCreator<UserFeatures>().createFromParcel(parcel),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt() != 0)

	/**
	 * Returns true if the user has been set an EDR Rewards Status
	 *
	 * @return `true` if they have, otherwise `false`
	 */
	@SerializedName("uber_user")
	private val uberUser: Boolean? = null

	// A null or false "uber_user" value gives false. The field is outside the primary constructor
	// and writeToParcel skips it, so copies and Parcel round trips report false, and equals
	// ignores it.
	fun isUberUser(): Boolean = uberUser == true

	// True whenever the "everyday_rewards_status" key held any value.
	fun hasEdrRewardsStatus(): Boolean {
		return this.edrRewardsStatus != null
	}

	/**
	 * Returns true if the user have accepted the latest terms and condition
	 *
	 * @return `true` if they have, otherwise `false`
	 */
	fun isCurrentTCsAccepted(): Boolean {
		return isCurrentTCsAccepted
	}

	fun hasNoEdrRewardsStatus(): Boolean {
		return !hasEdrRewardsStatus()
	}

	// Returns the same userFeatures object, not a copy.
	val features: UserFeatures? get() = userFeatures

	/**
	 * Returns true if the user's features flag is set
	 *
	 * @return `true` if it is, otherwise `false`
	 */
	fun hasFeaturesEnabled(): Boolean {
		// Only a featuresEnabled equal to true yields true; missing features give false.
		return userFeatures != null && userFeatures!!.featuresEnabled == true
	}

	/**
	 * Returns false if the user has no passcode stored, otherwise true.
	 */
	fun hasPasscodeConstraintsEnabled() = passcodeConstraintsEnabled()

	// Missing constraints count as having no passcode. hasPasscodeConstraintsEnabled delegates
	// here.
	fun passcodeConstraintsEnabled(): Boolean {
		return passcodeConstraints?.hasPasscode ?: false
	}

	// Write order: five strings, flagged dateTime, password, four string lists, flagged passcode
	// constraints and features, four booleans, rewards status, then a flag and value for
	// edrDataMatchEligible.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(userId)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(email)
		parcel.writeString(phone)
		if (dateTime == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			dateTime.writeToParcel(parcel, flags)
		}
		parcel.writeString(password)
		parcel.writeStringList(elsaNia)
		parcel.writeStringList(fuelcards)
		parcel.writeStringList(openLoopCards)
		parcel.writeStringList(syvalioCards)
		// passcodeConstraints is a var, so it is read again with !! after the null check.
		if (passcodeConstraints == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			passcodeConstraints!!.writeToParcel(parcel, flags)
		}
		if (userFeatures == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			userFeatures!!.writeToParcel(parcel, flags)
		}
		parcel.writeInt(if (isCurrentTCsAccepted) 1 else 0)
		parcel.writeInt(if (hasCompletedFenbeNex) 1 else 0)
		parcel.writeInt(if (showBusyTime) 1 else 0)
		parcel.writeInt(if (confirmedEmail) 1 else 0)
		parcel.writeString(edrRewardsStatus)
		if (edrDataMatchEligible == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (edrDataMatchEligible) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}
	companion object CREATOR : Parcelable.Creator<User> {
		override fun createFromParcel(parcel: Parcel): User {
			return User(parcel)
		}

		override fun newArray(size: Int): Array<User?> {
			return arrayOfNulls(size)
		}
	}

	// Gson target for a response that nests the user under a "user" key. It is not Parcelable
	// itself.
	data class Wrapper(
		@SerializedName("user")
		val user: User)

}
