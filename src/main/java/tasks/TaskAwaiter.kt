/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result, rethrows its
 * exception, or cancels; a task that has already finished is answered at once.
 */
package tasks

import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T {
    return awaitWithToken(null)
}

private suspend fun <T> Task<T>.awaitWithToken(
    cancellationTokenSource: CancellationTokenSource?
): T {
    // Checks the exception first, then cancellation, so a failed task always rethrows its own
    // exception.
    if (isComplete) {
        val exception = this.exception
        if (exception != null) throw exception
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    // Registers a completion listener that resumes the suspended coroutine with the task's
    // outcome.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) { t ->
            val exception = t.exception
            // A null exception means either success or cancellation, told apart by isCanceled.
            if (exception == null) {
                // Cancel the continuation if the task was cancelled
                if (t.isCanceled) {
                    cont.cancel()
                } else {
                    cont.resume(t.result)
                }
            } else {
                cont.resumeWithException(exception)
            }
        }
    }
}
