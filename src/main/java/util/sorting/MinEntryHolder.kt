package util.sorting

/**
 * Keeps the entry with the smallest key offered so far; minValue stays null until the first offer.
 */
class MinEntryHolder<K : Comparable<K>, V : Any?> {
    private var minKey: K? = null
    var minValue: V? = null
        private set

    fun offer(k: K, v: V?) {
        val currentMin = minKey
        // Strict less-than keeps the first value on a tie, so a later duplicate key never replaces
        // it.
        if (currentMin == null || k < currentMin) {
            minKey = k
            minValue = v
        }
    }
}
