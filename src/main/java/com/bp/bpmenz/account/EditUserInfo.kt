/*
 * Holds the editable account profile fields as non-null values, and EMPTY gives an all-blank form
 * with showBusyTime off.
 */
package com.bp.bpmenz.account

import com.bp.bpmenz.models.account.User

data class EditUserInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val showBusyTime: Boolean
) {
    companion object {
        val EMPTY = EditUserInfo("", "", "", "", false)

        /**
         * Copies a User and replaces each null name, email or phone with an empty string, so every
         * field of the result is non-null.
         */
        fun fromUser(user: User): EditUserInfo {
            return EditUserInfo(
                firstName = user.firstName ?: "",
                lastName = user.lastName ?: "",
                email = user.email ?: "",
                phone = user.phone ?: "",
                showBusyTime = user.showBusyTime
            )
        }
    }
}
