package collections2

import collections2.h_2

/**
 * Read-only iterator over the values of this collection, in index order.
 */
fun <T> h_2<T>.readOnlyIterator(): Iterator<T> = object : Iterator<T> {

    // Next index to read; the size is rechecked on every call.
    private var index = 0

    override fun hasNext() = index < s()

    override fun next() = u(index++)
}
