package app.fentetec.internal

/**
 * Receives the result of a successful runnable; it may suspend.
 */
interface SuccessHandler<T> {
  
  /**
   * Invoked when a request succeeds.
   *
   * @param  result  The result of the request.
   */
  suspend fun onSuccess (result: T);
}
