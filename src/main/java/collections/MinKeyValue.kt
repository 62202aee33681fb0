package collections

/**
 * Utility class that holds a value and replaces it when smaller key is encountered.
 */
class MinKeyValue<K : Comparable<K>, V> {
    /**
     * Holds the smallest key so far.
     */
    private var smallestKey: K? = null
    private var smallestKeyValue: V? = null

    /**
     * Returns the value which has the smallest key.
     */
    fun getValue(): V? {
        return this.smallestKeyValue
    }

    /**
     * Adds a new value with associated key if it's smaller then previously smallest key, replacing
     * the existing value.
     */
    fun replaceIfSmallerKey(key: K, value: V?) {
        // The first key is always taken, and an equal key keeps the earlier value.
        if (this.smallestKey == null || key < this.smallestKey!!) {
            this.smallestKey = key
            this.smallestKeyValue = value
        }
    }
}
