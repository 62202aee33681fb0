/*
 * Gson model pairing a pay-at-pump session id with its status string.
 */
package com.bp.bpmenz.models.payincarsn

import com.google.gson.annotations.SerializedName

data class FenbeNexCancelled(
    @SerializedName("pay_at_pump_session_id") val sessionId: String,
    @SerializedName("status") val status: String
)
