package app.common

import kotlin.reflect.KProperty

/**
 * Lazy initialization property delegate
 * 
 * Initializes its value when first accessed and stores the result.
 * Similar to Kotlin's built-in lazy but provides a custom implementation.
 * 
 * @param T Type of the lazy value
 * @property initializer Function to initialize the value when first accessed
 */
class LazyValue<T>(private val initializer: () -> T) {
    /**
     * Null stands for "not yet initialised", so a null result is never cached.
     */
    private var value: T? = null

    /**
     * Retrieves the lazy value, initializing it if needed
     */
    operator fun getValue(any: Any, property: KProperty<*>): T {
        // If the initializer returns null, it runs again on every read, and this check is not
        // synchronised across threads.
        if (value == null) {
            value = initializer()
        }
        // This unchecked cast returns null as T when the initializer produced null.
        return value as T
    }

    /**
     * Sets a new value for the lazy property
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
