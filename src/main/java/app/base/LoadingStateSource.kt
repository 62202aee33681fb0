package app.base

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Provides the online state flow.
*/

interface LoadingStateSource : OnlineStateProvider {

    /**
     * Overridden only to declare the online state as a StateFlow of Boolean.
     */
    override val onlineState: MutableStateFlow<Boolean>

}
