/*
 * Manages the user's passcode through AccountRepository. Changing and removing each run a
 * repository flow in viewModelScope and pass every Result to a private collector. Success sends
 * AccountState.Idle after a change or AccountState.Dismissed after a removal, and any failure
 * becomes a ShowErrorEvent. Saving and clearing are direct synchronous repository calls.
 */
package com.bp.bpmenz.account

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import com.bp.bpmenz.models.account.PasscodeConstraints
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ManagePasscodeViewModel(
    private val repository: AccountRepository
) : ChanneledBaseViewModel<AccountState>() {

    // read once when the view model is created
    val fingerprintAvailable = repository.isBiometricAvailable()
    /**
     * Passed straight through from the repository, so observers see whatever passcodeState the
     * repository holds.
     */
    val busyFlow = repository.passcodeState

    /**
     * Each call launches a separate coroutine and returns its Job. The chain runs the repository
     * flow, then the default loading handler, then the default exception handler, then the
     * collector below.
     */
    fun changeUserPasscode(existingPasscode: String, newPasscode: String) = viewModelScope.launch {
        repository
            .changeUserPasscode(existingPasscode, newPasscode)
            .withDefLoadingHandler()
            .withDefExceptionHandler()
            .collect(PasscodeChangeCollector(this@ManagePasscodeViewModel))
    }

    fun resetPasscode() {
        repository.clearPasscode()
    }

    fun savePasscode(passcode: String) {
        repository.setPasscode(passcode)
    }

    /**
     * Holds the view model so it can push events from inside emit. The success payload is ignored;
     * only whether the Result succeeded matters.
     */
    private class PasscodeChangeCollector(
        private val vm: ManagePasscodeViewModel
    ) : FlowCollector<Result<PasscodeConstraints.Wrapper>> {
        override suspend fun emit(value: Result<PasscodeConstraints.Wrapper>) {
            value.onSuccess { result ->
                vm.sendEvent(AccountState.Idle)
            }.onFailure { error ->
                vm.emitViewEvent(ViewEvent.ShowErrorEvent(error))
            }
        }
    }

    fun removeUserPasscode(existingPasscode: String) = viewModelScope.launch{
        repository
            .removeUserPasscode(existingPasscode)
            .withDefLoadingHandler()
            .withDefExceptionHandler()
            .collect(PasscodeRemoveCollector(this@ManagePasscodeViewModel))
    }

    private class PasscodeRemoveCollector(
        private val vm: ManagePasscodeViewModel
    ) : FlowCollector<Result<PasscodeConstraints.Wrapper>> {
        override suspend fun emit(value: Result<PasscodeConstraints.Wrapper>) {
            // Removal ends in Dismissed rather than Idle, the only difference from the change
            // collector.
            value.onSuccess { result ->
                vm.sendEvent(AccountState.Dismissed)
            }.onFailure { error ->
                vm.emitViewEvent(ViewEvent.ShowErrorEvent(error))
            }
        }
    }
}
