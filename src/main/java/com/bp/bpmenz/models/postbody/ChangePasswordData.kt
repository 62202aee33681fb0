/*
 * Body of a password change, with the old and the new password.
 */
package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class ChangePasswordData(
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("password") val newPassword: String
)
