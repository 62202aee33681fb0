/*
 * Turns the repository's EDR flows into screen events. Each public method starts a coroutine in
 * viewModelScope and collects a flow of Result values, posting one event for each value. Both
 * loading and removal failures become UnlinkingFailed, so the observer cannot tell which call
 * failed. Online state is delegated to the injected provider.
 */
package app.ixrimex

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import edr.EdrRepository
import kotlinx.coroutines.launch

class EdrUnlinkingViewModel(
    networkViewModel: OnlineStateProvider,
    private val edrRepository: EdrRepository
) : ChanneledBaseViewModel<EdrUnlinkState>(), OnlineStateProvider by networkViewModel {

    fun getEdrUnlinkInfo() {
        viewModelScope.launch {
            edrRepository.getEdrUnlinkScreenInfo()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    // A success wraps the loaded model in EdrScreenInfo for the fragment to draw.
                    it.onSuccess { screenModel ->
                        postEvent(EdrUnlinkState.EdrScreenInfo(screenModel))
                    }.onFailure { error ->
                        postEvent(EdrUnlinkState.UnlinkingFailed(error))
                    }
                }
        }
    }

    fun removeEdr() {
        viewModelScope.launch {
            edrRepository.removeEdr()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    // The success value is ignored. NoLink alone tells the fragment to move on to
                    // the rewards screen.
                    it.onSuccess {
                        postEvent(EdrUnlinkState.NoLink)
                    }.onFailure { error ->
                        postEvent(EdrUnlinkState.UnlinkingFailed(error))
                    }
                }
        }
    }
}
