package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class ChangePasscodeData(
    @SerializedName("old_passcode") val oldPasscode: String?,
    @SerializedName("passcode") val newPasscode: String
)

/**
 * A first passcode: there is no old one to send.
 */
fun createChangePasscodeData(newPasscode: String) = ChangePasscodeData(null, newPasscode)
