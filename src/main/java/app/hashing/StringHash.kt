package app.hashing

/**
 * Combines the hash codes of both halves of the string into one long.
 */
fun String.hashToLong(): Long {
    // Odd lengths put the extra char in the second half: length 5 splits 2 and 3.
    val hash: Int = length / 2
    // The first half's hash fills the high 32 bits; the second half's is ORed into the low bits.
    return (subSequence(0, hash).hashCode().toLong() shl 32) or (subSequence(hash, length).hashCode()
        .toLong() and 0xFFFFFFFFL)
}
