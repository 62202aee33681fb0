package com.bp.bpmenz.models.account

import ae.c_2

/**
 * The token is only readable through getResetToken and is null when "reset_token" is absent.
 */
class PasswordResetToken {
    fun getResetToken(): String? {
        return resetToken
    }

    @field:c_2("reset_token")
    private var resetToken: String? = null
}
