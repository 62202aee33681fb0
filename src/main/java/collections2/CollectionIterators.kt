package collections2

import androidx.collection.SparseArrayCompat

/**
 * Read-only iterator over the values of this collection, in index order.
 */
fun <T> SparseArrayCompat<T>.readOnlyIterator(): Iterator<T> = object : Iterator<T> {

    // Next index to read; the size is rechecked on every call.
    private var index = 0

    override fun hasNext() = index < size()

    override fun next() = valueAt(index++)
}
