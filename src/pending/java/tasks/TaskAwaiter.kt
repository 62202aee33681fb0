package tasks

import kotlinx.coroutines.suspendCancellableCoroutine
import lb.a_2
import lb.h_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> h_2<T>.await(): T {
    return awaitWithToken(null)
}

private suspend fun <T> h_2<T>.awaitWithToken(
    cancellationTokenSource: a_2?
): T {
    // Completed task: report error, then cancellation, then result without suspending.
    if (n()) {
        val exception = j()
        if (exception != null) throw exception
        if (m()) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return k()
    }
    // Pending task: suspend until the completion callback resumes exactly once.
    return suspendCancellableCoroutine { cont ->
        val executor = DirectExecutor
        // The direct executor resumes the coroutine on the thread that completed the task.
        b(executor) { t ->
            val exception = t.j()
            if (exception == null) {
                // Cancel the continuation if the task was cancelled
                if (t.m()) {
                    // Cancellation surfaces to the awaiting coroutine as a CancellationException.
                    cont.cancel()
                } else {
                    val result = t.k()
                    cont.resume(result)
                }
            } else {
                cont.resumeWithException(exception)
            }
        }
    }
}
