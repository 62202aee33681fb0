package app.fentetec.internal

import notifications.ApiError

/**
 * Receives failures from launched runnables; it may suspend.
 */
interface ErrorHandler {
  
  /**
   * Invoked when a request fails.
   *
   * @param  error  The error (ApiError) that occurred.
   */
  suspend fun handleError (error: ApiError)
}
