/*
 * Asks the repository to remove the user when the delete button is clicked and turns the outcome
 * into screen events: success sends AccountDeleted, failure an error view event. dismiss sends
 * Dismissed straight away, with no request.
 */
package com.bp.bpmenz.accountdeletion

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent.ShowErrorEvent
import kotlinx.coroutines.launch

class AccountDeletionViewModel(
    private val accountRepository: AccountRepository
) : ChanneledBaseViewModel<AccountDeletionEvent>() {

    fun deleteButtonClicked() {
        viewModelScope.launch {
            // The request runs in viewModelScope, so it is cancelled if the view model is cleared
            // before a result arrives.
            accountRepository.removeUser()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.onSuccess {
                        sendEvent(AccountDeletionEvent.AccountDeleted)
                    }
                    result.onFailure {
                        sendViewEvent(ShowErrorEvent(it))
                    }
                }
        }
    }

    fun dismiss() {
        sendEvent(AccountDeletionEvent.Dismissed)
    }
}
