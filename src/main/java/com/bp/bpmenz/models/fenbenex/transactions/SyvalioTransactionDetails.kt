/*
 * Holds a transaction's card, action, costs, optional savings, balance and rebate list as Gson
 * reads them from JSON, and lets the whole record pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must walk the fields in exactly the same order. Each
 * nullable non-string field is framed by a 0/1 presence flag, so adding or reordering a field
 * means changing both places together.
 */
package com.bp.bpmenz.models.fenbenex.transactions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.google.gson.annotations.SerializedName

data class SyvalioTransactionDetails(
    @SerializedName("syvalio_card") val syvalioCard: SyvalioCard?,
    @SerializedName("syvalio_action") val syvalioAction: String?,
    @SerializedName("initial_cost") val initialCost: Int,
    @SerializedName("total_cost") val totalCost: Int,
    @SerializedName("savings") val savings: Int?,
    @SerializedName("balance") val balance: Int?,
    @SerializedName("rebates") val rebates: List<SyvalioRebateItem>?,
    @SerializedName("show_numeric_rebate_column") val isShowRebateColumn: Boolean
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<SyvalioCard>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The list is written as a count followed by each item. For example, a flag of 1, a
            // count of 2 and two items rebuild a two-element list, while a count of 0 yields an
            // empty list rather than null.
            val size = parcel.readInt()
            val list = ArrayList<SyvalioRebateItem>(size)
            repeat(size) { list.add(parcelableCreator<SyvalioRebateItem>().createFromParcel(parcel)) }
            list
        },
        parcel.readInt() != 0
    ) {
    }

    /**
     * A mismatch with the constructor's read order would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (syvalioCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The card writes its own fields inline after the flag, where the constructor's
            // createFromParcel call expects them.
            syvalioCard.writeToParcel(parcel, flags)
        }
        // writeString records null itself, so the action needs no presence flag.
        parcel.writeString(syvalioAction)
        parcel.writeInt(initialCost)
        parcel.writeInt(totalCost)
        if (savings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(savings)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance)
        }
        if (rebates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rebates.size)
            for (item in rebates) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The constructor treats any non-zero value as true.
        parcel.writeInt(if (isShowRebateColumn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SyvalioTransactionDetails(syvalioCard=$syvalioCard, syvalioAction=$syvalioAction, initialCost=$initialCost, totalCost=$totalCost, savings=$savings, balance=$balance, rebates=$rebates, isShowRebateColumn=$isShowRebateColumn)"
    }

    companion object CREATOR : Parcelable.Creator<SyvalioTransactionDetails> {
        override fun createFromParcel(parcel: Parcel): SyvalioTransactionDetails {
            return SyvalioTransactionDetails(parcel)
        }

        override fun newArray(size: Int): Array<SyvalioTransactionDetails?> {
            return arrayOfNulls(size)
        }
    }

}
