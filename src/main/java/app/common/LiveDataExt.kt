/*
 * LiveData helpers: a one-shot observer, and a MediatorLiveData that recombines the latest values
 * of two sources.
 */
package app.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Observes forever until a non-null value passes predicate; nulls and rejected values leave the
 * observer attached.
 */
fun <T> LiveData<T>.observeOnce(predicate: (T) -> Boolean = { true }, onSuccess: (T) -> Unit) {
    observeForever(object : Observer<T?> {
        override fun onChanged(o: T?) {
            if (o == null) return
            if (predicate(o)) {
                onSuccess(o)
                this@observeOnce.removeObserver(this)
            }
        }
    })
}

@Suppress("UNCHECKED_CAST")
fun <A, B, O> LiveData<A>.zip(other: LiveData<B>, zipper: (A, B) -> O): MediatorLiveData<O> {
    val ret = MediatorLiveData<O>()
    var a: A? = value
    var b: B? = other.value

    // Posts an initial combination from the current values; each later source update re-zips with
    // the other source's latest value.
    ret.postValue(zipper(a as A, b as B))

    ret.addSource(this, FunctionObserver { t: A ->
        a = t
        ret.postValue(zipper(t, b as B))
    })
    ret.addSource(other, FunctionObserver { t: B ->
        b = t
        ret.postValue(zipper(a as A, t))
    })

    return ret
}
