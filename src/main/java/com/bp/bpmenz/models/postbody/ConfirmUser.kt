/*
 * Body that sends a confirmation code together with the kind of change it confirms.
 */
package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class ConfirmUser(
    @SerializedName("code") val code: String,
    @SerializedName("type") val type: String
) {
    companion object {
        const val phoneChangeType = "phone_change"
    }
}
