/*
 * Exposes an online StateFlow and an OnlineHandler that runs or queues jobs.
 */
package app.base

import kotlinx.coroutines.flow.StateFlow

interface OnlineStateProvider {
    val onlineState: StateFlow<Boolean>
    val handler: OnlineHandler
}
