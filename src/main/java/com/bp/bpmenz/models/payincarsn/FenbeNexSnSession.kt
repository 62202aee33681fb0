/*
 * Models a pay-at-pump session that Gson parses from JSON and that Android components pass between
 * each other as a Parcelable. In its parcel form, fields follow a fixed order, and each nullable
 * value is preceded by an int presence flag (1 present, 0 absent). The nested Wrapper reuses that
 * layout: it writes the session first, then its own optional parts in the same flag style. Reading
 * and writing must stay in lockstep, so any change to the order in one method has to be mirrored
 * in the other.
 */
package com.bp.bpmenz.models.payincarsn

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.sites.SiteBrief

/**
 * The first ten properties map to JSON keys. The last three are vars, so they can be replaced
 * after the object is built, and they are carried through parcelling like the rest.
 */
data class FenbeNexSnSession(
        @SerializedName("id") val id: String,
        @SerializedName("status") val status: String,
        @SerializedName("payment_method") private val paymentMethodType: String?,
        @SerializedName("site") val site: SiteBrief?,
        @SerializedName("selected_pump_number") private val selectedPumpNumber: Int?,
        @SerializedName("selected_product") private val selectedProduct: FuelProduct?,
        @SerializedName("pre_auth_limit") val preAuthLimit: Int,
        @SerializedName("expires_in") val expiresIn: Int?,
        @SerializedName("prompt_review") val shouldPromptReview: Boolean?,
        var paymentMethod: PaymentMethod?,
        var sessionAuthorization: SessionAuthorization?,
        var fenbeNexSelection: FenbeNexSnSelection?
) : Parcelable {

    fun hasUsablePaymentMethod(): Boolean = paymentMethod?.isOdometerRequired() == true

    /**
     * Replaces any existing authorization with a freshly constructed one instead of null, so
     * callers still get a non-null object after a reset.
     */
    fun resetSessionAuthorization() { sessionAuthorization = SessionAuthorization() }

    enum class Status(val value: String) {
        INCOMPLETE("incomplete"),
        COMPLETED("completed"),
        PENDING("pending"),
        IN_PROGRESS("in_progress");

        companion object {
            /**
             * Compares case-insensitively against the raw wire values, so "PENDING" or
             * "In_Progress" returns true while "completed" or an unknown string returns false. It
             * takes the String held in status rather than an enum value.
             */
            fun isPendingOrInProgress(status: String): Boolean = status.let { currentStatus ->
                currentStatus.equals(PENDING.value, true) || currentStatus.equals(IN_PROGRESS.value, true)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 flag yields null without
     * consuming further data, and any nonzero flag reads the value that follows. id and status are
     * read with !!, so a parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<SiteBrief>().createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FuelProduct>().createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { PaymentMethod.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { SessionAuthorization.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { FenbeNexSnSelection.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(id)
            writeString(status)
            // writeString accepts null itself, so this field needs no presence flag, matching the
            // plain readString on the read side.
            writeString(paymentMethodType)
            site?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // A pump number of 4 is written as 1 then 4, while null writes a single 0, which the
            // reading constructor turns back into null.
            selectedPumpNumber?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            selectedProduct?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // preAuthLimit is non-null, so it is written with no flag, matching the bare readInt
            // in the constructor.
            writeInt(preAuthLimit)
            expiresIn?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            // A present Boolean takes two ints: true is 1,1 and false is 1,0, while null is a lone
            // 0, which keeps false distinct from null.
            shouldPromptReview?.let { writeInt(1); if (it) writeInt(1) else writeInt(0) } ?: writeInt(0)
            paymentMethod?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            sessionAuthorization?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            fenbeNexSelection?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static CREATOR field;
     * creation simply delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FenbeNexSnSession> {
        override fun createFromParcel(parcel: Parcel): FenbeNexSnSession = FenbeNexSnSession(parcel)

        override fun newArray(size: Int): Array<FenbeNexSnSession?> = arrayOfNulls(size)
    }


    /**
     * Bundles a session with the pumps, pre-auth options, transaction result and other optional
     * parts of the same response. session is a var, so it can be swapped for an updated session.
     */
    data class Wrapper(
            @SerializedName("pay_at_pump_session") var session: FenbeNexSnSession,
            @SerializedName("pumps") val pumps: List<Pump>?,
            @SerializedName("pre_auth_options") val preAuthOptions: List<PreAuthOptionSn>?,
            @SerializedName("pay_at_pump_transaction") val transactionResult: FenbeNexSnTransactionResult?,
            @SerializedName("uber") val uber: UberInPic?,
            @SerializedName("lockup") val lockup: FenbeNexSnLockup?,
            @SerializedName("everyday_rewards_guest_info") val guestInfo: FenbeNexSnGuestInfo?
    ) : Parcelable {
        /**
         * Starts with the session's own parcel layout, then reads each optional part behind its
         * flag. Lists are stored as flag, size, then each element, so two pumps read as 1, 2,
         * pump, pump. An empty list (1, 0) comes back as an empty list, not null.
         */
        constructor(parcel: Parcel) : this(
                FenbeNexSnSession(parcel),
                parcel.readInt().takeIf { it != 0 }?.let { val size = parcel.readInt(); ArrayList<Pump>(size).apply { for (i in 0 until size) { add(Pump.CREATOR.createFromParcel(parcel)) } } },
                parcel.readInt().takeIf { it != 0 }?.let { val size = parcel.readInt(); ArrayList<PreAuthOptionSn>(size).apply { for (i in 0 until size) { add(PreAuthOptionSn.CREATOR.createFromParcel(parcel)) } } },
                parcel.readInt().takeIf { it != 0 }?.let { FenbeNexSnTransactionResult(parcel)},
                parcel.readInt().takeIf { it != 0 }?.let { UberInPic.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { FenbeNexSnLockup.CREATOR.createFromParcel(parcel)},
                parcel.readInt().takeIf { it != 0 }?.let { FenbeNexSnGuestInfo.CREATOR.createFromParcel(parcel)}
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with (parcel) {
                // The session is non-null, so it is written with no flag and must come first to
                // match the constructor.
                session.writeToParcel(this, flags)
                pumps?.let { writeInt(1); writeInt(it.size); it.forEach { pump -> pump.writeToParcel(this, flags) } } ?: writeInt(0)
                preAuthOptions?.let { writeInt(1); writeInt(it.size); it.forEach { option -> option.writeToParcel(this, flags) } } ?: writeInt(0)
                transactionResult?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                uber?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                lockup?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                guestInfo?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Wrapper> {
            override fun createFromParcel(parcel: Parcel): Wrapper = Wrapper(parcel)

            override fun newArray(size: Int): Array<Wrapper?> = arrayOfNulls(size)
        }
    }
}
