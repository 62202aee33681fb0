// Waits in src/pending: the members of StateHandler (src/main/java/app/messages/StateHandler.kt) that need the
// SDK database (SdkDatabaseProviderImpl and its generated Room DAOs), its request runner and session tracking,
// which exist only in part; the push-notification path does not reach them.
package app.messages

import android.app.Application
import app.fentetec.migrate.SdkDatabaseProviderImpl
import app.tracking.SessionEvent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.ApiError
import dispatch.DispatcherProvider

/**
 * StateHandler holds the SDK's collaborators and runs requests on a lazily built IO coroutine
 * scope. submit refuses a request while lock is held or when the call stack shows
 * Application#onCreate. Otherwise it wraps the runnable in a lazy async task, hands it over
 * submitChannel and waits for its result. logSessionEvent saves a session event on the same IO
 * scope and returns its Job.
 */
internal class StateHandler {

    var profile: InAppTapReceiver? = null

    var dispatcher: SdkDatabaseProviderImpl = SdkDatabaseProviderImpl()

    var eventLogger: SessionTracker? = null

    var sessionTracker: NotificationPoster? = null

    var listeners: ListenerRegistry? = null

    var store: InAppDisplayReceiver? = null


    var serializer = DispatcherProvider()

    /**
     * Built on first use, so it takes whatever dispatcher serializer holds at that moment;
     * replacing serializer afterwards does not change an existing scope.
     */
    private val defaultScope = lazy {
        CoroutineScope(serializer.defaultDispatcher)
    }

    fun getDefaultScope() = defaultScope.value

    private val ioScope = lazy {
        CoroutineScope(serializer.ioDispatcher)
    }

    fun getIoScope() = ioScope.value

    /**
     * Unbuffered rendezvous channel, so each send suspends until some receiver takes the task.
     */
    internal val submitChannel = Channel<Deferred<Result<*>>>()

    var ready = true
        set(value) {


            field = value
        }

    internal suspend fun <T> submit(runnable: RequestRunnable<T>): Result<T> {
        if (lock.isLocked) {
            return Result.failure(
                ApiError(
                    -1,
                    "Fentetec Mobile Requests cannot be made while executing a listener."
                )
            )
        }
        // Walks the caller frames to detect a call made from Application#onCreate()
        val callingFromAppCreate = run {
            val stack = Throwable().stackTrace
            // Skips the first two frames and inspects at most twenty more, bounded by the stack
            // size.
            for (i in 2 until 22) {
                if (i < stack.size) {
                    try {
                        val stackTraceClassName = stack[i].className
                        // Splitting on "$" maps a nested or lambda class such as
                        // "MyApp$onCreate$1" to "MyApp", and the contains check then catches that
                        // synthetic name.
                        val isApplicationSubclass = Application::class.java.isAssignableFrom(
                            Class.forName(stackTraceClassName.split("$").first())
                        )
                        if (isApplicationSubclass &&
                            ("onCreate" == stack[i].methodName || stackTraceClassName.contains("onCreate"))
                        ) {

                            return@run true
                        }
                    } catch (ignore: ClassNotFoundException) {
                        // A frame whose class cannot be loaded ends the whole scan with false
                        // instead of moving to the next frame.
                        return@run false
                    }
                }
            }
            return@run false
        }
        if (callingFromAppCreate) {
            return Result.failure(
                ApiError(
                    -1,
                    "Fentetec Mobile Device updates cannot be made during Application#onCreate()."
                )
            )
        }

        val job = withContext(this@StateHandler.ioScope.value.coroutineContext) {
            val task = this@StateHandler.ioScope.value
                .async(start = CoroutineStart.LAZY) {
                    runnable.run()
                }
            this@StateHandler.submitChannel.send(task)
            // Awaiting a lazy Deferred starts it if the receiver has not already done so.
            return@withContext task.await()
        }
        return job
    }

    fun logSessionEvent(event: SessionEvent): Job {
        // If eventLogger is null the job completes without saving anything.
        val job = ioScope.value.launch(CoroutineName("log_session_event")) {
            eventLogger?.saveSessionEvent(event)
        }
        return job
    }

}
