/*
 * Holds whether a password reset was requested, plus a support phone number.
 */
package com.bp.bpmenz.models.account

data class PasswordResetResponse ( private var requested : Boolean = false,
                                   private var support_phone_number : String)
{

}
