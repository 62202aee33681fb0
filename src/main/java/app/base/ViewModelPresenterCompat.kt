package app.base

import androidx.lifecycle.viewModelScope
import app.core.ErrorHandler
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Presenter helpers that run on a [PresenterViewModel]'s scope and report to an [ErrorHandler].
 */
abstract class ViewModelPresenterCompat(
  private val viewModelProvider: () -> PresenterViewModel,
  private val view: ErrorHandler
) {
  /**
   * The provider is called on every access, so the scope is always that of the current view model.
   */
  val ViewModelPresenterCompat.viewModelScopeCompat: CoroutineScope
    get() = this.viewModelProvider().viewModelScope

  fun getViewModelScope(): CoroutineScope = viewModelProvider().viewModelScope

  fun <T> Flow<Result<T>>.withDefExceptionHandlerCompat(): Flow<Result<T>> {
    // Catches only upstream failures; after reporting, the flow completes without further
    // emissions.
    return catch { w: Throwable ->
      Logger.log("SimpleFlow catch " + w.stackTraceToString())
      view.handleError(w)
    }
  }

  fun <T> Flow<Result<T>>.withLoading(): Flow<Result<T>> = withDefLoadingHandlerCompat()

  fun <T> Flow<Result<T>>.applyScope(): Flow<Result<T>> = withDefLoadingHandlerCompat()

  fun <T> Flow<Result<T>>.applyHandler(): Flow<Result<T>> = withDefExceptionHandlerCompat()

  /** flowOn the IO dispatcher (onIo) or the main one (onMain): each moves the upstream only. */
  fun <T> Flow<T>.onIo(): Flow<T> = flowOn(Dispatchers.IO)

  fun <T> Flow<T>.onMain(): Flow<T> = flowOn(Dispatchers.Main)

  /** The loading handler upstream shows views, so everything upstream runs on the main thread
   *  (Retrofit's suspend calls leave it on their own). */
  fun <T> Flow<T>.withDispatchers(): Flow<T> = onMain()

  fun <T> Flow<Result<T>>.withDefLoadingHandlerCompat(): Flow<Result<T>> {
    // onStart runs before the first upstream value is requested.
    return this.onStart {
      view.hideLoading()
    }.onCompletion { view.retry() }
  }
}
