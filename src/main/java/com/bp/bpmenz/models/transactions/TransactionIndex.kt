package com.bp.bpmenz.models.transactions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of the transaction list: the id the receipt is fetched by, and its kind.
 */
@Parcelize
data class TransactionIndex(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: TransactionType?
) : Parcelable
