/*
 * Body of a profile update. Every field is required, and all five are sent on each update.
 */
package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class UpdateUser(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("show_busy_time") val showBusyTime: Boolean
)
