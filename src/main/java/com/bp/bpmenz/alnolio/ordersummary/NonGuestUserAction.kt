/*
 * Publishes the fixed text only for a user without passcode constraints. For other users the
 * LiveData keeps whatever value it already had.
 */
package com.bp.bpmenz.alnolio.ordersummary

import androidx.lifecycle.MutableLiveData
import com.bp.bpmenz.models.account.User

class NonGuestUserAction(
    private val liveData: MutableLiveData<CharSequence>,
    private val text: String
) : (User) -> Unit {
    override fun invoke(user: User) {
        if (!user.hasPasscodeConstraintsEnabled()) {
            liveData.value = text
        }
    }
}
