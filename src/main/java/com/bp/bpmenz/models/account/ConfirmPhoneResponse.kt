/*
 * Gson reply model with a requested flag and a support phone number.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName

data class ConfirmPhoneResponse(var requested: Boolean? = null, @SerializedName("support_phone_number") var supportPhone: String? = null)
