/*
 * Holds the fuel part of a transaction, mapped from JSON keys through Gson @SerializedName and
 * carried between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * use the same field order, with a 0/1 int flag before each nullable field. FenbeNexSnTransaction
 * embeds this payload, without a flag, inside its own parcel.
 */
package com.bp.bpmenz.models.payincarsn.transactions

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.sites.GenericItems

data class FuelTransactionDetails(
    @SerializedName("total_cost")
    val totalCost: Int,

    @SerializedName("amount")
    private val amount: Int,

    @SerializedName("cost_per_l")
    private val costPerLitre: Int,

    @SerializedName("formatted_cost_per_l")
    private val formattedCostPerLitre: String?,

    @SerializedName("product")
    val fuelProduct: GenericItems?,

    @SerializedName("gst_amount")
    val gstAmount: Int?,

    @SerializedName("odometer")
    val odometer: Int?,

    @SerializedName("pump_number")
    private val pumpNumber: Int
) : Parcelable {
    /**
     * Divides amount by 100, prints it with two decimals, then appends the preformatted per-litre
     * text unchanged. For example, amount 4012 with "2.10" gives "40.12L @ 2.10/L". A null
     * formattedCostPerLitre prints as "null".
     */
    fun formatSummary(): String {
        return "%.2fL @ %s/L".format(amount / 100.0, formattedCostPerLitre)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<FuelTransactionDetails> =
            object : Parcelable.Creator<FuelTransactionDetails> {
                // Reads in writeToParcel's order. For gstAmount and odometer, a flag int is read
                // first and the value only after it, so a stored 0 stays distinct from null.
                override fun createFromParcel(parcel: Parcel): FuelTransactionDetails =
                    FuelTransactionDetails(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<GenericItems>().createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<FuelTransactionDetails?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalCost)
        dest.writeInt(amount)
        dest.writeInt(costPerLitre)
        dest.writeString(formattedCostPerLitre)
        if (fuelProduct == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            fuelProduct.writeToParcel(dest, flags)
        }
        // Nullable Ints need a flag because a bare readInt cannot signal that a value is absent.
        if (gstAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(gstAmount)
        }
        if (odometer == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(odometer)
        }
        dest.writeInt(pumpNumber)
    }
}
