/*
 * Keeps a list of pooling-container listeners and calls onRelease on each, from last to first.
 */
package app.ids.core

internal class PoolingContainerListenerHolder {
    private val listeners: ArrayList<PoolingContainerListener> = ArrayList()

    fun notifyRelease() {
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }

}
