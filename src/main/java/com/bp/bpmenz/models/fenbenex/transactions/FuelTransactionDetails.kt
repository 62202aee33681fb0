/*
 * Models one fuel line item of a completed transaction, with money and quantity held as integers;
 * it is decoded by Gson and passed between components as a Parcelable. The nullable gstAmount and
 * odometer are parcelled with a 0/1 presence flag before the value, and createFromParcel consumes
 * them in the same sequence. getFormattedSummary combines the quantity, in hundredths of a litre,
 * with the preformatted per-litre price to make a display line.
 */
package com.bp.bpmenz.models.fenbenex.transactions

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.sites.GenericItems

data class FuelTransactionDetails(
    /**
     * Total price of the line item
     */
    @field:SerializedName("total_cost")
    val totalCost: Int,

    /**
     * Quantity of fuel purchased, in hundredths of a litre
     */
    @field:SerializedName("amount")
    private val amount: Int,

    /**
     * Unit price of a litre of fuel
     */
    @field:SerializedName("cost_per_l")
    private val costPerLitre: Int,

    /**
     * Formatted cost per litre
     */
    @field:SerializedName("formatted_cost_per_l")
    private val formattedCostPerLitre: String?,

    /**
     * The specific fuel product that was purchased
     */
    @field:SerializedName("product")
    val fuelProduct: GenericItems?,

    /**
     * Total tax applicable to the line item
     */
    @field:SerializedName("gst_amount")
    val gstAmount: Int?,

    /**
     * The odometer read-out
     */
    @field:SerializedName("odometer")
    val odometer: Int?,

    @field:SerializedName("pump_number")
    private val pumpNumber: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCost)
        parcel.writeInt(amount)
        parcel.writeInt(costPerLitre)
        parcel.writeString(formattedCostPerLitre)
        // writeTypedObject records its own null marker, so the readTypedObject call with the
        // GenericItems creator restores either null or the item.
        parcel.writeTypedObject(fuelProduct, flags)
        // A 0 marks a missing value and no integer follows; a 1 is followed by the value.
        if (gstAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gstAmount)
        }
        if (odometer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(odometer)
        }
        parcel.writeInt(pumpNumber)

    }

    companion object CREATOR : Parcelable.Creator<FuelTransactionDetails> {
        override fun createFromParcel(parcel: Parcel): FuelTransactionDetails {
            // Each conditional read consumes the flag first and reads a value only when the flag
            // is non-zero, which keeps the reads aligned with writeToParcel field by field.
            return FuelTransactionDetails(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readTypedObject(parcelableCreator<GenericItems>()),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FuelTransactionDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An amount of 4523 becomes 45.23, giving "45.23L @ X/L" where X is formattedCostPerLitre; a
     * null formatted price prints as "null". The format uses the default locale, so the decimal
     * separator can be a comma.
     */
    fun getFormattedSummary(): String {
        return "%.2fL @ %s/L".format(
            (amount.toDouble()) / 100.0,
            formattedCostPerLitre
        )
    }
}
