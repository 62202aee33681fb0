/*
 * Drives the EDR linking screen by sending EdrLinkState values on timers. On creation it reads the
 * current user's edrDataMatchEligible flag. If the flag is true, it sends InProgress after 3 s,
 * then sends Dismissed once both a 4.5 s delay and the repository data-match call finish.
 * Otherwise it sends only Success after 3 s.
 */
package com.bp.bpmenz.ixrimex

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AppDependencies
import edr.EdrRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EdrLoadingViewModel(
    private val edrRepository: EdrRepository
) : ChanneledBaseViewModel<EdrLinkState>() {


    init {
        AppDependencies.factory.getComponent().getLocalStore().withCurrentUser { userRecord ->
            val beforeRepResult: Boolean? = userRecord.edrDataMatchEligible
            // Only an explicit true counts as eligible; null and false both take the Success-only
            // path.
            if (beforeRepResult == true) {
                startConnectingTimer(true)
                startLinkingTimer()
            } else {
                startConnectingTimer(false)
            }
        }

    }


    private fun startConnectingTimer(edrDataMatchEligible: Boolean) {
        viewModelScope.launch {
            delay(3000L)
            if (edrDataMatchEligible) {
                send(EdrLinkState.InProgress)
            } else {
                send(EdrLinkState.Success)
            }
        }
    }

    // Dismisses only after both the minimum display time and the data match call have finished
    private fun startLinkingTimer() {
        viewModelScope.launch {
            val timerCall =
                async { delay(4500L) }
            val dataMatchCall =
                async { edrRepository.getEdrLinkScreenInfoTest() }
            awaitAll(timerCall, dataMatchCall)
            send(EdrLinkState.Dismissed)
        }
    }

}
