/*
 * Runs RequestRunnable instances in coroutines through a shared StateHandler, which is created on
 * first use. The backoff launcher resubmits after each failure, waiting a randomized time whose
 * base grows on every pass. It stops at success or once 120 seconds have passed since the runnable
 * was created. The plain launcher can wait first, then submits once and passes the result to a
 * single handler.
 */
package app.fentetec.internal

import app.messages.RequestRunnable
import app.messages.SdkVersions
import app.messages.StateHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogMessages
import notifications.ApiError

/**
 * Launches the runnable and resubmits it with a randomized, growing backoff while it fails,
 * until two minutes have passed since the runnable was created.
 */
internal fun <T> CoroutineScope.launchRunnableWithBackoff(
  coroutineName: String,
  requestRunnable: RequestRunnable<T>,
  successHandler: SuccessHandler<T>?,
  errorHandler: ErrorHandler?,
): Job =
  this.launch(CoroutineName(coroutineName)) {
    if (SdkVersions.DEBUG) {
      LogMessages.builder("Running Coroutine: ")
        .append(coroutineContext[CoroutineName])
        .append("   Runnable: ")
        .append(requestRunnable::class.simpleName)
    }

    if (StateHandler.instance == null) {
      StateHandler.instance = StateHandler()
    }

    var response = StateHandler.instance!!.submit(requestRunnable)

    while (true) {
      if (response.isSuccess) {
        successHandler?.onSuccess(response.getOrThrow())
      }

      // Errors are cast to ApiError, so any other Throwable makes the cast throw inside the
      // coroutine.
      response.exceptionOrNull()?.let { error ->
        errorHandler?.handleError(error as ApiError)
      }

      // Elapsed time is counted from the runnable's createdAtNanos, not from this launch. Past
      // 120000 ms the loop ends even if the last result failed.
      val interval = if ((System.nanoTime() - requestRunnable.createdAtNanos) / 1_000_000 > 120_000L) {
        -1L
      } else {
        // random delay around the current retry delay (+/- half of it)
        val retryDelay = requestRunnable.retryDelayMs.toDouble()
        val halfDelay = 0.5 * retryDelay
        val minDelay = retryDelay - halfDelay
        // The wait falls between half and one and a half times the delay, e.g. retryDelayMs 1000
        // gives about 500 to 1500 ms.
        val randomDelay = ((retryDelay + halfDelay - minDelay + 1) * Math.random() + minDelay).toInt()
        // grow the retry delay by half, capped at 60 seconds
        requestRunnable.retryDelayMs = if (retryDelay >= 40000.0) 60000 else (retryDelay * 1.5).toInt()
        // By this point retryDelayMs has grown by half (1000 becomes 1500), or jumped to 60000
        // from 40000 or more, on success passes too.
        randomDelay.toLong()
      }

      if (interval == -1L) {
        break
      }

      if (response.isFailure) {
        delay(interval)
      }

      if (response.isSuccess) {
        break
      }

      if (StateHandler.instance == null) {
        StateHandler.instance = StateHandler()
      }

      response = StateHandler.instance!!.submit(requestRunnable)
    }
  }

/**
 * Coroutine launcher for runnables.
 */
fun <T> CoroutineScope.launchRunnable(
  coroutineName: String,
  requestRunnable: RequestRunnable<T>,
  delaySeconds: Long = -1L,
  successHandler: SuccessHandler<T>? = null,
  errorHandler: ErrorHandler? = null
): Job = this.launch(CoroutineName(coroutineName)) {
  if (SdkVersions.DEBUG) {
    LogMessages.builder("Running Coroutine: ")
      .append(coroutineContext[CoroutineName])
      .append("   Runnable: ")
      .append(requestRunnable::class.simpleName)
  }
  // The default -1 and zero skip the wait; a positive value is taken as seconds.
  if (delaySeconds > 0) {
    delay(delaySeconds * 1000)
  }

  if (StateHandler.instance == null) {
    StateHandler.instance = StateHandler()
  }

  val response = StateHandler.instance!!.submit(requestRunnable)
  if (SdkVersions.DEBUG) {
    LogMessages.builder("Running Coroutine: ")
      .append(coroutineContext[CoroutineName])
      .append("   Result: ")
      .append(response)
  }

  // also returns the exception, so onSuccess runs only when there is none, even if errorHandler is
  // null.
  response.exceptionOrNull()?.also {
    errorHandler?.handleError(it as ApiError)
  } ?: successHandler?.onSuccess(response.getOrThrow())
}
