package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Runs jobs while online and queues them while offline.
 */
class OnlineHandler(private val onlineState: StateFlow<Boolean>, private val coroutineScope: CoroutineScope) {

    // Jobs queued while offline; they run on the collector coroutine
    private var pendingJobs: Channel<() -> Unit> = Channel()

    init {
        coroutineScope.launch {
            // StateFlow emits its current value first, so an already-online state drains queued
            // jobs straight away.
            onlineState.collectLatest { value ->
                if (!value) {
                    // we wait until coming back online
                    return@collectLatest
                }

                // we're back online, run the pending jobs
                for (job in pendingJobs) job()
            }
        }
    }

    fun runWhenOnline(job: () -> Unit) = plusAssign(job)

    /**
     * Runs the provided job immediately when online. Otherwise, queues it until back online.
     */
    operator fun plusAssign(job: () -> Unit) {
        // Online jobs run synchronously on the caller's thread, not on the collector coroutine.
        if (onlineState.value) {
            job()
        } else {
            // Channel() is rendezvous, so send suspends until the collector takes the job;
            // launching keeps the caller from blocking.
            coroutineScope.launch {
                pendingJobs.send(job)
            }
        }
    }
}
