/*
 * Applies a reducer to the flow's StateChange, retrying compareAndSet until no concurrent update
 * intervenes.
 */
package app.common

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<StateChange<T>>.updateState(reducer: T.() -> T) {
  while (true) {
    val prevValue = value
    val nextValue = prevValue.transform(reducer)
    if (compareAndSet(prevValue, nextValue)) return
  }
}
