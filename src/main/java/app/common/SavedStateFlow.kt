package app.common

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.StateFlow

/**
 * A [StateFlow] backed by the [SavedStateHandle] entry stored under [key].
 *
 * Reads come from [SavedStateHandle.getStateFlow]; [setValue] writes the new value back to the handle.
 */
class SavedStateFlow<T> private constructor(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    stateFlow: StateFlow<T>
) : StateFlow<T> by stateFlow {

    /**
     * Builds the backing flow from the handle, so the value restored from saved state wins over
     * defaultValue when the key already exists.
     */
    constructor(
        ssHandle: SavedStateHandle,
        key: String,
        defaultValue: T
    ) : this(ssHandle, key, ssHandle.getStateFlow<T>(key, defaultValue))

    /**
     * Writes through the handle; collectors see the change through the flow returned by
     * getStateFlow, not through this object directly.
     */
    fun setValue(value: T) {
        savedStateHandle[key] = value
    }
}
