/*
 * Holds the "transactions" array Gson parses from a response, alongside the BaseResponse fields;
 * it is null when the key is absent.
 */
package com.bp.bpmenz.models.fenbenex.transactions

import com.bp.bpmenz.models.BaseResponse
import com.google.gson.annotations.SerializedName

class TransactionList() : BaseResponse()  {

    @SerializedName("transactions")
    private var fenbeNexTransactions: List<FenbeNexTransaction>? = null

    fun getTransactions(): List<FenbeNexTransaction>? = fenbeNexTransactions

}
