package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel that owns the online state and an [OnlineHandler] bound to its scope.
 */
class OnlineViewModel : ViewModel(), MutableOnlineStateProvider {

    /**
     * Starts offline, so jobs given to the handler queue until this becomes true.
     */
    override val onlineState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Bound to viewModelScope, so the collector and pending sends are cancelled when the ViewModel
     * is cleared.
     */
    override val handler: OnlineHandler = OnlineHandler(onlineState, viewModelScope)
}
