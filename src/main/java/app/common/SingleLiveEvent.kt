package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A thin wrapper around LiveData that ensures that only one consumer gets a value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * Set by setValue and cleared by the first observer that consumes it, so each value reaches at
     * most one observer.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // The result is discarded; this call has no effect on registration.
        hasActiveObservers()

        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // compareAndSet lets only one wrapped observer win the flag; the rest skip the
                // value, and a value redelivered on re-subscribe is dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    /**
     * The flag is set before dispatch so the observers invoked from super.setValue see it as
     * pending.
     */
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
