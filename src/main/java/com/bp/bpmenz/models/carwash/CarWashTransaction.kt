/*
 * Holds one car wash transaction, read from JSON through the Gson field names and passed between
 * Android components as a Parcelable. Money amounts are whole cents, and the format methods turn
 * them into display strings with CentsFormat. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. The nullable site and carWash fields are each preceded by
 * an int flag. Wrapper matches a JSON object that nests the transaction under "transaction".
 */
package com.bp.bpmenz.models.carwash

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.sites.SiteBrief
import app.format.CentsFormat
import java.util.Date

/**
 * gross_amount maps to carWashCostCents and net_amount maps to totalCostCents, so the Kotlin names
 * do not mirror the JSON names.
 */
data class CarWashTransaction (
    @SerializedName("id")
    val id: String,
    @SerializedName("site") val site: SiteBrief?,
    @SerializedName("gst_number") val gstNumber: String,
    @SerializedName("gst_amount") val gstAmount: Int,
    @SerializedName("bp_receipt_number") val bpReceiptNumber: String,
    @SerializedName("site_receipt_number") val siteReceiptNumber: String,
    @SerializedName("transaction_result") val transactionResult: String?,
    @SerializedName("time") val time: Date,
    @SerializedName("payment_method") val paymentMethod: PaymentMethod,
    @SerializedName("gross_amount") val carWashCostCents: Int,
    @SerializedName("net_amount") val totalCostCents: Int,
    @SerializedName("discount_amount") val discountCents: Int,
    @SerializedName("voucher_expiry") val expiresAt: String,
    @SerializedName("voucher_code") val voucherCode: String,
    @SerializedName("car_wash_item") val carWash: CarWashTransactionItem?
) : Parcelable {
    /**
     * Each format method converts the Int cents to Float and builds a new CentsFormat on every
     * call.
     */
    fun formatCarWashCost() = CentsFormat().format(carWashCostCents.toFloat())
    /**
     * The "-" prefix marks the discount as a deduction: discountCents 500 gives "-" followed by
     * CentsFormat's output for 500.0.
     */
    fun formatDiscount() = "-" + CentsFormat().format(discountCents.toFloat())
    fun formatGstAmount() = CentsFormat().format(gstAmount.toFloat())
    fun formatTotalCost() = CentsFormat().format(totalCostCents.toFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writing 0 means null and 1 means a SiteBrief follows, and createFromParcel reads this
        // int first to decide whether to read one.
        if (site == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            site.writeToParcel(parcel, flags)
        }
        parcel.writeString(gstNumber)
        parcel.writeInt(gstAmount)
        parcel.writeString(bpReceiptNumber)
        parcel.writeString(siteReceiptNumber)
        parcel.writeString(transactionResult)
        // The Date goes in as a Serializable and is read back with readSerializable cast to Date.
        parcel.writeSerializable(time)
        // paymentMethod is non-null, so it is written with no presence flag and is always read
        // back.
        paymentMethod.writeToParcel(parcel, flags)
        parcel.writeInt(carWashCostCents)
        parcel.writeInt(totalCostCents)
        parcel.writeInt(discountCents)
        parcel.writeString(expiresAt)
        parcel.writeString(voucherCode)
        if (carWash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carWash.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CarWashTransaction> {
        /**
         * Reads must follow writeToParcel's order exactly. Each `!!` throws if a string that the
         * constructor needs as non-null comes back null.
         */
        override fun createFromParcel(source: Parcel) = CarWashTransaction(
            source.readString()!!,
            if (source.readInt() == 0) null else parcelableCreator<SiteBrief>().createFromParcel(source),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readSerializable() as Date,
            PaymentMethod.CREATOR.createFromParcel(source),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else CarWashTransactionItem.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashTransaction>(size)
    }

    /**
     * Wrapper carries no parcel support and only serves JSON parsing.
     */
    data class Wrapper(
        @SerializedName("transaction")
        var transaction: CarWashTransaction
    )

}
