/*
 * Keeps the link screen info in saved state and fetches it again each time the online state
 * reports true. The init collector calls requestLinkUpdate, which passes a fetch coroutine to the
 * inherited handler. On success the info is stored and Empty is sent, and any exception in the
 * result is sent as an error event.
 */
package app.ixrimex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.SavedStateFlow
import app.common.savedStateFlow
import com.bp.bpmenz.models.ixrimex.EdrLinkInfo
import edr.EdrRepository
import kotlinx.coroutines.launch

class EdrLinkSettingsViewModel(
    private val networkViewModel: OnlineStateProvider,
    private val edrRepository: EdrRepository,
    ssHandle: SavedStateHandle,
) : ChanneledBaseViewModel<EdrLinkState>(),
    OnlineStateProvider by networkViewModel {

    /**
     * Stored through the saved state handle under SS_LINK_INFO, and null until the first
     * successful fetch.
     */
    val linkInfo: SavedStateFlow<EdrLinkInfo?> = ssHandle.savedStateFlow(SS_LINK_INFO, null)

    companion object {
        private const val SS_LINK_INFO = "_SS_LINK_INFO"
    }

    init {
        viewModelScope.launch {
            // Every true emission, including each reconnect, starts a new fetch; false emissions
            // do nothing.
            onlineState.collect {
                if (it) {
                    requestLinkUpdate()
                }
            }
        }
    }

    private fun requestLinkUpdate() {
        handler += {
            viewModelScope.launch {
                edrRepository.getEdrLinkScreenInfo().withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect { result ->
                        if (result.isSuccess) {
                            linkInfo.setValue(result.getOrThrow())
                            send(EdrLinkState.Empty)
                        }
                        result.exceptionOrNull()?.let { e ->
                            send(ViewEvent.ShowErrorEvent(e))
                        }
                    }
            }
        }
    }
}
