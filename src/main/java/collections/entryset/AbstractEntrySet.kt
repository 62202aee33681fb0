/*
 * Routes set membership and removal of map entries through overridable hooks: contains delegates
 * to the abstract matchesEntry, and remove delegates to removeEntry.
 */
package collections.entryset

import kotlin.collections.AbstractMutableSet

@Suppress("UNCHECKED_CAST")
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean = matchesEntry(element)
    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean

    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        // E erases to Map.Entry at runtime, so this cast never checks the key or value types.
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
