/*
 * Gson model for "reset_token"; the getter is renamed in the JVM so it does not clash with
 * getResetToken.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName as c_2

class PasswordResetToken {
    fun getResetToken(): String? {
        return resetToken
    }

    @field:c_2("reset_token")
    @get:JvmName("resetTokenValue")
    var resetToken: String? = null
        private set
}
