/*
 * Holds a finished pay-in-car transaction as Gson reads it from the transaction reply, where
 * Wrapper wraps it, and passes it between screens as a Parcelable. The parcel constructor and
 * writeToParcel walk the fifteen fields in the same order: time as a Serializable, the ints as
 * ints and the nested models as Parcelables. Changing one side means changing the other.
 * fuelAmount is private, so outside code reaches it only through fuelAmountDollars.
 */
package com.bp.bpmenz.models.fenbenex.transactions

import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.Promotion
import com.bp.bpmenz.models.SurveyAvailable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.sites.SiteBrief
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A finished pay-in-car fuel transaction, as its receipt shows it.
 */
data class FenbeNexTransaction(
    @SerializedName("id") val id: Int,
    @SerializedName("time") val time: Date?,
    @SerializedName("gst_number") val gstNumber: String?,
    @SerializedName("transaction_result") val transactionResult: String?,
    @SerializedName("site_receipt_number") val siteReceiptNumber: String?,
    @SerializedName("bp_receipt_number") val bpReceiptNumber: String?,
    // Fuel amount is in centilitres
    @SerializedName("fuel_amount") private val fuelAmount: Int,
    @SerializedName("pump_number") val pumpNumber: Int,
    @SerializedName("site") val site: SiteBrief?,
    @SerializedName("unique_code") val uniqueCode: String?,
    @SerializedName("fuel") val fuelTransactionDetails: FuelTransactionDetails?,
    @SerializedName("syvalio") val syvalioTransactionDetails: SyvalioTransactionDetails?,
    @SerializedName("payment_method") val paymentMethod: PaymentMethod?,
    @SerializedName("survey_available") val survey: SurveyAvailable?,
    @SerializedName("promotion") val promotion: Promotion?
) : Parcelable {

    /**
     * Divides the stored integer by 100 as a Float. For example, 4250 gives 42.5.
     */
    val fuelAmountDollars: Float
        get() = fuelAmount / 100.00f

    /**
     * True only when uniqueCode has text and a survey object came with the transaction. A null or
     * empty code gives false.
     */
    fun hasUniqueCodeAndSurvey(): Boolean = !uniqueCode.isNullOrEmpty() && survey != null

    /**
     * readSerializable gives back null when null was written, so a missing time survives the round
     * trip. Each nested model is read with its own class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(SiteBrief::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(FuelTransactionDetails::class.java.classLoader),
        parcel.readParcelable(SyvalioTransactionDetails::class.java.classLoader),
        parcel.readParcelable(PaymentMethod::class.java.classLoader),
        parcel.readParcelable(SurveyAvailable::class.java.classLoader),
        parcel.readParcelable(Promotion::class.java.classLoader)
    )

    /**
     * Writes in the order the parcel constructor reads, and passes flags on unchanged to each
     * nested Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeSerializable(time)
        parcel.writeString(gstNumber)
        parcel.writeString(transactionResult)
        parcel.writeString(siteReceiptNumber)
        parcel.writeString(bpReceiptNumber)
        parcel.writeInt(fuelAmount)
        parcel.writeInt(pumpNumber)
        parcel.writeParcelable(site, flags)
        parcel.writeString(uniqueCode)
        parcel.writeParcelable(fuelTransactionDetails, flags)
        parcel.writeParcelable(syvalioTransactionDetails, flags)
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeParcelable(survey, flags)
        parcel.writeParcelable(promotion, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Body of the single-transaction reply, with the transaction under one key.
     */
    data class Wrapper(@SerializedName("transaction") val transaction: FenbeNexTransaction) : BaseResponse()

    companion object CREATOR : Parcelable.Creator<FenbeNexTransaction> {
        override fun createFromParcel(parcel: Parcel): FenbeNexTransaction = FenbeNexTransaction(parcel)

        override fun newArray(size: Int): Array<FenbeNexTransaction?> = arrayOfNulls(size)
    }
}
