/*
 * Holds the result of a pay-at-pump transaction, parsed from JSON and moved between components as
 * a Parcelable, and exposes the fuel amount as a dollar value.
 */
package com.bp.bpmenz.models.payincarsn

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * fuelAmount is private and read only through fuelAmountInDollars, which divides by CENTS on each
 * access, so 4250 becomes 42.5 as a Float.
 */
data class FenbeNexSnTransactionResult (
    @SerializedName("transaction_id") var id: String,
    @SerializedName("fuel_amount") private var fuelAmount: Int,
    @SerializedName("total_cost") var totalCost: Int,
    @SerializedName("message") var message: String?
) : Parcelable {

    // fuel_amount arrives in cents
    val fuelAmountInDollars
        get() = fuelAmount.toFloat() / CENTS

    /**
     * Reads id, fuel amount, total cost and message in the order writeToParcel writes them; a null
     * id in the parcel throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(fuelAmount)
            writeInt(totalCost)
            writeString(message)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FenbeNexSnTransactionResult> {
        override fun createFromParcel(parcel: Parcel) = FenbeNexSnTransactionResult(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FenbeNexSnTransactionResult>(size)

        private const val CENTS = 100F
    }
}
