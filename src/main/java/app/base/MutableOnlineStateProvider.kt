package app.base

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Online state that its owner can also set.
 */
interface MutableOnlineStateProvider : LoadingStateSource {
    override val onlineState: MutableStateFlow<Boolean>
}
