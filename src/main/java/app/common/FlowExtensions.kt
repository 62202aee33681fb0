/*
 * Kotlin helpers that connect coroutine flows and SavedStateHandle. One collects a Result flow and
 * dispatches each item by case, and another gives a property delegate backed by a saved-state key.
 * The others wrap a key in SavedStateFlow and turn any Flow into an eagerly started StateFlow.
 */
package app.common

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.reflect.KProperty

/**
 * Loading results and any other variants fall through to the else branch, which calls onLoading
 * when it is given.
 */
suspend fun <T> Flow<Result<T>>.collectResult(
  success:  (T) -> Unit,
  error:  (Result.Error) -> Unit,
  onLoading:  (() -> Unit)? = null
) {
  // Suspends until the upstream flow completes, so callers usually run this in a launched
  // coroutine.
  collect { result ->
    when (result) {
      is Result.Success -> success(result.data)
      is Result.Error -> error(result)
      else -> onLoading?.invoke()
    }
  }
}
/**
 * The key is seeded only when absent, so a value already in the handle is kept over initialValue.
 */
fun <T> SavedStateHandle.persistedState(key: String, initialValue: T) = object : ValueDelegate<T> {
  init {
    if (!contains(key)) {
      set(key, initialValue)
    }
  }
  // Unchecked cast: a stored value of another type fails only where it is used.
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = get<T>(key) as T
  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    set(key, value)
  }
}

fun <T> SavedStateHandle.savedStateFlow(key: String, defaultValue: T): SavedStateFlow<T> =
    SavedStateFlow(this, key, defaultValue)

/**
 * Eagerly starts collecting in scope at once, and readers see initialValue until the first
 * emission.
 */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)
