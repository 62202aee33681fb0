/*
 * Holds a pay-at-pump session as Gson decodes it from JSON, plus three client-set fields (payment
 * method, authorization and selection) that carry no JSON name annotation, and copies the whole
 * object between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * stay in lockstep. Each nullable value is preceded by a 0/1 presence int, booleans travel as 1 or
 * 0 ints, and lists put a size before their elements. Derived getters turn nullable server flags
 * into plain booleans, the Status enum matches the raw status string, and the nested Wrapper
 * unpacks the JSON envelope around a session.
 */
package com.bp.bpmenz.models.fenbenex

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.sites.SiteBrief
import com.bp.bpmenz.models.alnolio.ordering.FenbeNexPelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

/**
 * paymentToken and paymentMethodType are private and are read here only when writing the Parcel.
 */
data class FenbeNexSession(
	@SerializedName("id")
	val id: String,
	@SerializedName("payment_token")
	private val paymentToken: String?,
	@SerializedName("pre_auth_limit")
	val preAuthLimit: Int,
	@SerializedName("payment_method")
	private val paymentMethodType: String?,
	@SerializedName("status")
	val status: String,
	@SerializedName("pumps")
	val pumps: List<Pump>?,
	@SerializedName("transaction")
	val fenbeNexTransaction: FenbeNexTransaction?,
	@SerializedName("expires_in")
	val expiresIn: Int?,
	@SerializedName("syvalio_available")
	val syvalioAvailable: Boolean?,
	@SerializedName("syvalio_user")
	val syvalioUser: Boolean?,
	@SerializedName("syvalio_error")
	val syvalioError: String?,
	@SerializedName("syvalio_action")
	var syvalioAction: String?,
	@SerializedName("syvalio_enabled")
	val syvalioEnabled: Boolean?, // true = syvalio enabled, false = disabled
	@SerializedName("available_beverage_orders")
	val availableBeverageOrders: List<RecentPelneRo>?,
	@SerializedName("beverage_order")
	val picPelneRo: FenbeNexPelneRoResponse?,
	@SerializedName("beverage_order_ordered")
	var pelneRoOrdered: Boolean?,
	@SerializedName("prompt_review")
	val shouldPromptReview: Boolean?,
	@SerializedName("pre_auth_options")
	val preAuthOptions: List<PreAuthOption>?,
	@SerializedName("site")
	val site: SiteBrief?,
	@SerializedName("aasf_our_shout_promo_applicable")
	private val _ourShoutPromoApplicable: Boolean?,
	@SerializedName("aasf_our_shout_winner")
	private val _ourShoutWinner: Boolean?,
	var paymentMethod: PaymentMethod?,
	var sessionAuthorization: SessionAuthorization?,
	var fenbeNexSelection: FenbeNexSelection?
) : Parcelable {

	// The private server flags are exposed only through these getters, which treat null the same
	// as false.
	val isOurShoutPromoApplicable: Boolean
		get() = _ourShoutPromoApplicable == true
	val isOurShoutWinner: Boolean
		get() = _ourShoutWinner == true
	// True only when paymentMethod is set and its isOdometerRequired() returns true; a null
	// paymentMethod gives false.
	val isPaymentMethodReady: Boolean
		get() = paymentMethod?.isOdometerRequired() == true

	fun resetSessionAuthorization() {
		// Replaces any existing authorization with a fresh default-constructed instance rather
		// than setting it to null.
		sessionAuthorization = SessionAuthorization()
	}

	// Reads fields in exactly the order writeToParcel writes them; any added, removed or reordered
	// field must change both places, or later reads pick up the wrong bytes. id and status use
	// readString()!!, relying on their non-null Kotlin types at write time. For a list, the first
	// readInt is the presence flag and the second is the size, which is read once when the range
	// is built.
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		parcel.readInt(),
		parcel.readString(),
		parcel.readString()!!,
		if (parcel.readInt() == 0) null else mutableListOf<Pump>().apply {
			(0 until parcel.readInt()).forEach { _ ->
				add(Pump.CREATOR.createFromParcel(parcel))
			}
		},
		if (parcel.readInt() == 0) null else FenbeNexTransaction.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else mutableListOf<RecentPelneRo>().apply {
			(0 until parcel.readInt()).forEach { _ -> add(RecentPelneRo.CREATOR.createFromParcel(parcel)) }
		},
		if (parcel.readInt() == 0) null else FenbeNexPelneRoResponse.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else mutableListOf<PreAuthOption>().apply {
			(0 until parcel.readInt()).forEach { _ -> add(parcelableCreator<PreAuthOption>().createFromParcel(parcel)) }
		},
		if (parcel.readInt() == 0) null else parcelableCreator<SiteBrief>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else SessionAuthorization.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<FenbeNexSelection>().createFromParcel(parcel)
	)

	// String fields go through writeString, which encodes null itself, so they need no presence
	// flag.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(paymentToken)
		parcel.writeInt(preAuthLimit)
		parcel.writeString(paymentMethodType)
		parcel.writeString(status)
		// Two pumps are written as 1, 2 and then two pump records; a null list is written as a
		// single 0.
		if (pumps == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(pumps.size)
			pumps.forEach { it.writeToParcel(parcel, flags) }
		}
		if (fenbeNexTransaction == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			fenbeNexTransaction.writeToParcel(parcel, flags)
		}
		// An expiresIn of 300 is written as 1, 300; null is written as a lone 0.
		if (expiresIn == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(expiresIn)
		}
		// Nullable booleans use two ints: null writes 0, false writes 1 then 0, true writes 1 then
		// 1. The constructor turns the second int back into a boolean with != 0.
		if (syvalioAvailable == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (syvalioAvailable!!) 1 else 0)
		}
		if (syvalioUser == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (syvalioUser!!) 1 else 0)
		}
		// No flag precedes these strings, matching the plain readString calls in the constructor.
		parcel.writeString(syvalioError)
		parcel.writeString(syvalioAction)

		if (syvalioEnabled == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (syvalioEnabled!!) 1 else 0)
		}

		if (availableBeverageOrders == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(availableBeverageOrders.size)
			availableBeverageOrders.forEach { it.writeToParcel(parcel, flags) }
		}

		if (picPelneRo == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			picPelneRo.writeToParcel(parcel, flags)
		}

		if (pelneRoOrdered == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (pelneRoOrdered!!) 1 else 0)
		}

		if (shouldPromptReview == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (shouldPromptReview) 1 else 0)
		}

		if (preAuthOptions == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(preAuthOptions.size)
			preAuthOptions.forEach { it.writeToParcel(parcel, flags) }
		}

		if (site == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			site.writeToParcel(parcel, flags)
		}

		if (_ourShoutPromoApplicable == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (_ourShoutPromoApplicable) 1 else 0)
		}

		if (_ourShoutWinner == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (_ourShoutWinner) 1 else 0)
		}

		// These are var properties, so Kotlin cannot smart-cast them after the null check, and !!
		// is used to get the non-null value.
		if (paymentMethod == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			paymentMethod!!.writeToParcel(parcel, flags)
		}

		if (sessionAuthorization == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			sessionAuthorization!!.writeToParcel(parcel, flags)
		}

		if (fenbeNexSelection == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			fenbeNexSelection!!.writeToParcel(parcel, flags)
		}
	}

	// Returns 0 because no field of this object carries file descriptors.
	override fun describeContents() = 0

	// The status property stays a raw String. These values are for matching against it, not for
	// deserialization.
	enum class Status(val value: String) {
		INCOMPLETE("incomplete"),
		COMPLETED("completed"),
		PENDING("pending"),
		IN_PROGRESS("in_progress");

		companion object {
			/**
			 * The match ignores case, so "PENDING" and "in_progress" return true, while
			 * "completed" returns false.
			 */
			fun isPendingOrInProgress(status: String) =
				status.equals(PENDING.value, true) || status.equals(IN_PROGRESS.value, true)
		}
	}

	// Android calls this companion to rebuild sessions from a Parcel; newArray returns an array of
	// the requested size filled with nulls.
	companion object CREATOR : Parcelable.Creator<FenbeNexSession> {
		override fun createFromParcel(parcel: Parcel): FenbeNexSession {
			return FenbeNexSession(parcel)
		}

		override fun newArray(size: Int): Array<FenbeNexSession?> {
			return arrayOfNulls(size)
		}
	}

	// JSON envelope that holds the session under the "pay_at_pump_session" key. Its Parcel form is
	// the bare session with no extra header, so a Wrapper and a FenbeNexSession write identical
	// bytes.
	data class Wrapper(
		@SerializedName("pay_at_pump_session")
		val session: FenbeNexSession
	) : Parcelable {
		/**
		 * Reads the session straight from the current position, with no leading flag, because
		 * writeToParcel adds none.
		 */
		constructor(parcel: Parcel) : this(FenbeNexSession.CREATOR.createFromParcel(parcel))

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			session.writeToParcel(parcel, flags)
		}

		override fun describeContents() = 0

		companion object CREATOR : Parcelable.Creator<Wrapper> {
			override fun createFromParcel(parcel: Parcel) = Wrapper(parcel)
			override fun newArray(size: Int): Array<Wrapper?> = arrayOfNulls(size)
		}
	}
}
