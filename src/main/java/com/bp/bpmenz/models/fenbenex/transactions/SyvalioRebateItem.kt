package com.bp.bpmenz.models.fenbenex.transactions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One rebate line of a fuel receipt: its label, the cents-per-litre rate and the amount in cents.
 */
@Parcelize
data class SyvalioRebateItem(
    @SerializedName("rebate_label") val rebateLabel: String?,
    @SerializedName("cpl") val cpl: Int,
    @SerializedName("value_cent") val valueCent: Int?
) : Parcelable
