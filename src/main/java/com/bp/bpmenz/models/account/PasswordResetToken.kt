/*
 * Holds the "reset_token" string read from JSON, which callers reach through getResetToken().
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName

class PasswordResetToken {
    fun getResetToken(): String? {
        return resetToken
    }

    /**
     * JvmName keeps the property getter from clashing with getResetToken() on the JVM.
     */
    @field:SerializedName("reset_token")
    @get:JvmName("resetTokenValue")
    var resetToken: String? = null
        private set
}
