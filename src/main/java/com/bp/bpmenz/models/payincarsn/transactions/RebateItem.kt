package com.bp.bpmenz.models.payincarsn.transactions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One rebate line of a fuel receipt: its label, the cents-per-litre rate and the amount in cents.
 */
@Parcelize
data class RebateItem(
    @SerializedName("rebate_label") val rebateLabel: String?,
    @SerializedName("cpl") val cpl: Int,
    @SerializedName("value_cent") val valueCent: Int?
) : Parcelable
