/*
 * Adapts a plain Kotlin function into a LiveData Observer by passing each value to it.
 */
package com.bp.bpmenz.carwash.confirm

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
