/*
 * The two outcomes the deletion screen reacts to: the account was removed, or the user left
 * without deleting.
 */
package com.bp.bpmenz.accountdeletion

import app.base.UiEvent

sealed class AccountDeletionEvent : UiEvent {
    object AccountDeleted : AccountDeletionEvent()
    object Dismissed : AccountDeletionEvent()
}
