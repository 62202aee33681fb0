package app.ids.core

/**
 * Called by [PoolingContainerListenerHolder.notifyRelease] when the pooling container releases its views.
 */
fun interface PoolingContainerListener {
    fun onRelease()
}
