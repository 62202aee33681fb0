/*
 * Holds one fuel transaction whose fields map to JSON keys through Gson @SerializedName, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order and the companion CREATOR reads them back in that same order, so the two must always
 * change together. Each nullable nested object and the rebate list is preceded by an int flag: 0
 * for null, 1 for present. The nested FuelTransactionDetails is written without a flag. Computed
 * getters turn stored cents into dollars and decide survey eligibility, and Wrapper unwraps a
 * response whose transaction sits under a "transaction" key.
 */
package com.bp.bpmenz.models.payincarsn.transactions

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.Promotion
import com.bp.bpmenz.models.SurveyAvailable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.sites.SiteBrief
import java.util.Date

data class FenbeNexSnTransaction(
    @SerializedName("id")
    val id: Int,

    @SerializedName("time")
    val time: Date?,

    @SerializedName("gst_number")
    val gstNumber: String?,

    @SerializedName("transaction_result")
    val transactionResult: String?,

    @SerializedName("site_receipt_number")
    val siteReceiptNumber: String?,

    @SerializedName("bp_receipt_number")
    val bpReceiptNumber: String?,

    @SerializedName("fuel_amount")
    private val fuelAmount: Int,

    // Fuel cost is in cents
    @SerializedName("fuel_cost")
    private val fuelCost: Int,

    // Initial Cost is in cents
    @SerializedName("initial_cost")
    private val initialCost: Int,

    @SerializedName("fuel_type")
    private val fuelType: String?,

    @SerializedName("pump_number")
    val pumpNumber: Int,

    @SerializedName("odometer")
    private val odometer: Int,

    @SerializedName("transaction_number")
    private val transactionNumber: String?,

    @SerializedName("site")
    val site: SiteBrief?,

    @SerializedName("unique_code")
    val uniqueCode: String?,

    @SerializedName("fuel")
    val fuelTransactionDetails: FuelTransactionDetails,

    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod?,

    @SerializedName("survey_available")
    val survey: SurveyAvailable?,

    @SerializedName("promotion")
    val promotion: Promotion?,

    @SerializedName("rebates")
    val rebates: List<RebateItem>?,

    @SerializedName("total_everyday_rewards_save")
    val edrMessage: String?
) : Parcelable {
    companion object {
        /**
         * Divisor for the dollar getters below. Because it is a Float, the Int division yields a
         * Float, so fuelCost 4567 gives 45.67.
         */
        private const val CENTS = 100.00f

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<FenbeNexSnTransaction> =
            object : Parcelable.Creator<FenbeNexSnTransaction> {
                // Reads the arguments in exactly the order writeToParcel writes them. Kotlin
                // evaluates arguments left to right, so the reads follow the constructor parameter
                // order. A single extra, missing or reordered read misaligns every later field.
                override fun createFromParcel(parcel: Parcel): FenbeNexSnTransaction =
                    FenbeNexSnTransaction(
                        parcel.readInt(),
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<SiteBrief>().createFromParcel(
                            parcel
                        ),
                        parcel.readString(),
                        FuelTransactionDetails.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else SurveyAvailable.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else Promotion.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else parcel.let {
                            // After the presence flag come the count and then that many RebateItem
                            // payloads. A count of 0 yields an empty list, not null.
                            val rebateCount = it.readInt()
                            val transactions = ArrayList<RebateItem>(rebateCount)
                            for (i in 0 until rebateCount)
                                transactions.add(parcelableCreator<RebateItem>().createFromParcel(it))
                            transactions
                        },
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<FenbeNexSnTransaction?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * The same flags value is passed unchanged to every nested writeToParcel call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(time)
        dest.writeString(gstNumber)
        dest.writeString(transactionResult)
        dest.writeString(siteReceiptNumber)
        dest.writeString(bpReceiptNumber)
        dest.writeInt(fuelAmount)
        dest.writeInt(fuelCost)
        dest.writeInt(initialCost)
        dest.writeString(fuelType)
        dest.writeInt(pumpNumber)
        dest.writeInt(odometer)
        dest.writeString(transactionNumber)
        // Presence flag: 0 means null and nothing more is written. 1 is followed by the object's
        // own fields, which matches the readInt() == 0 checks in CREATOR.
        if (site == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            site.writeToParcel(dest, flags)
        }
        dest.writeString(uniqueCode)
        // This property is non-null, so no flag is written. The reader calls
        // FuelTransactionDetails.CREATOR directly at this same position.
        fuelTransactionDetails.writeToParcel(dest, flags)
        if (paymentMethod == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            paymentMethod.writeToParcel(dest, flags)
        }
        if (survey == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            survey.writeToParcel(dest, flags)
        }
        if (promotion == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            promotion.writeToParcel(dest, flags)
        }
        // The flag, then the size, then each item, so a null list and an empty list come back as
        // distinct values.
        if (rebates == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(rebates.size)
            for (rebateItem in rebates)
                rebateItem.writeToParcel(dest, flags)
        }
        dest.writeString(edrMessage)
    }

    /**
     * Recomputed from the stored cents on every access. For example, initialCost 5000 gives 50.0.
     */
    val fuelCostDollars: Float
        get() {
            return fuelCost / CENTS
        }
    val initialCostDollars: Float
        get() {
            return initialCost / CENTS
        }

    /**
     * True only when uniqueCode is non-null and non-empty and a survey object is present. A string
     * of spaces still counts as non-empty.
     */
    val isSurveyEligible: Boolean
        get() = (uniqueCode != null && uniqueCode != "" && survey != null)

    /**
     * Matches a JSON payload whose transaction object is nested under the "transaction" key.
     */
    data class Wrapper(
        @SerializedName("transaction")
        val transaction: FenbeNexSnTransaction
    )
}
