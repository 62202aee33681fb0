package app.common

/**
 * Creates a new [LazyValue] delegate
 *
 * @param T The type of lazy value
 * @param initializer A lambda function that initializes the property when first accessed
 * @return A lazy property that computes its value on first access and caches it
 */
fun <T> lazy(initializer: () -> T): LazyValue<T> {
    // This shadows kotlin.lazy for callers in this package that do not import it explicitly.
    return LazyValue(initializer)
}
