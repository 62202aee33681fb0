package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

/**
 * Sent at each reset step: the phone alone, then with the SMS code, then with the reset token and
 * the new password.
 */
data class ResetPasswordData(
    @SerializedName("phone") val phone: String,
    @SerializedName("token") val token: String? = null,
    @SerializedName("password") val password: String? = null
)
