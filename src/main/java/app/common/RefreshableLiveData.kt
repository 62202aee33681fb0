package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData wrapper that provides the ability to manually trigger data refresh.
 *
 * @property refreshHandler Function that loads data into the provided LiveData when called
 */
class RefreshableLiveData<Type>(private val refreshHandler: (MutableLiveData<Type>) -> Unit) : MutableLiveData<Type>() {

    /** Internal LiveData used to emit values to observers */
    private val liveData = MutableLiveData<Type>()
    
    /**
     * Gets the current value of the LiveData.
     * @return The current data value or null if no data is available
     */
    override fun getValue(): Type? {
        // Reads come from the inner liveData, not from the values held by this object itself.
        return liveData.value
    }

    /**
     * Starts observing the LiveData with the provided observer.
     * If there is no value yet, triggers the loading function.
     *
     * @param owner LifecycleOwner which controls the observer's lifecycle
     * @param observer The observer that will receive the events
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in Type>) {
        // Registering on both this object and the inner liveData means values set directly on this
        // object also reach the observer.
        super.observe(owner, observer)
        // If we don't have any value yet, trigger loading
        if (liveData.value == null)
            // The handler must post its results into the given liveData; this runs before the
            // observer is attached, so synchronous results are delivered as the initial value.
            refreshHandler(liveData)
        liveData.observe(owner, observer)
    }

    /**
     * Explicitly refreshes the data by triggering the loading function again.
     */
    fun refresh() {
        // Runs the handler even when a value already exists, and each call may start a new load.
        refreshHandler(liveData)
    }
}
