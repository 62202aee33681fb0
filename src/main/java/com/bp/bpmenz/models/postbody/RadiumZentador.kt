package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

/**
 * Body of the zentador add and pre-provision requests; each request fills only its own fields.
 */
data class RadiumZentador(
    @SerializedName("pan") val pan: String? = null,
    @SerializedName("request_number") val requestNumber: String? = null,
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("provisioning_request_number") val provisioningRequestNumber: String? = null,
    @SerializedName("passcode") val passcode: String? = null
)
