package app.common

import kotlin.reflect.KProperty

/**
 * Interface for value delegates with property getter/setter access patterns
 * 
 * @param T The type of value handled by the delegate
 */
interface ValueDelegate<T> {
    /**
     * Gets the current value of the property
     * 
     * @param thisRef The object that contains the property
     * @param property Metadata for the property
     * @return The current value
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T
    
    /**
     * Sets a new value for the property
     * 
     * @param thisRef The object that contains the property
     * @param property Metadata for the property
     * @param value The new value to set
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
}
