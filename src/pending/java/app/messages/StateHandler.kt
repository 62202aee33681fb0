package app.messages

import android.app.Application
import android.content.Context
import app.fentetec.migrate.SdkDatabaseProviderImpl
import app.tracking.SessionEvent
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.ApiError2
import notifications.NotificationBuilder
import logging.Logger
import dispatch.DispatcherProvider
import app.api.Scheduler

internal class StateHandler {

    var profile: InAppTapReceiver? = null

    var dispatcher: SdkDatabaseProviderImpl = SdkDatabaseProviderImpl()

    var client: NotificationBuilder? = null
        get() {
            // The builder is created on first read and its categories are registered once before
            // it is stored.
            if (field == null) {
                NotificationBuilder().apply {
                    hooks.registerCategories(this)
                    field = this
                }
            }
            return field
        }
        private set

    var scheduler: Scheduler = Scheduler()

    var eventLogger: SessionTracker? = null

    var policy: Logger = LogcatLogger()

    var context: Context? = null

    val hasContext: Boolean
        get() = context != null


    var sessionTracker: NotificationPoster? = null

    var listeners: ListenerRegistry? = null

    var store: InAppDisplayReceiver? = null


    private var state = IntentFactory()

    var deviceInfo: NotificationReceiver? = null

    internal var token: String? = null

    var lock = ReentrantLock()

    var hooks = NotificationCategoryRegistrar()

    var serializer = DispatcherProvider()

    private val defaultScope = lazy {
        CoroutineScope(serializer.defaultDispatcher)
    }

    fun getDefaultScope() = defaultScope.value

    private val ioScope = lazy {
        CoroutineScope(serializer.ioDispatcher)
    }

    fun getIoScope() = ioScope.value

    internal val submitChannel = Channel<Deferred<Result<*>>>()

    var ready = true
        set(value) {


            field = value
        }

    fun getState() = state

    internal suspend fun <T> submit(runnable: RequestRunnable<T>): Result<T> {
        // Requests are refused while the lock is held, since a listener running under it must not
        // start a new request.
        if (lock.isLocked) {
            return Result.failure(
                ApiError2(
                    -1,
                    "Fentetec Mobile Requests cannot be made while executing a listener."
                )
            )
        }
        // Walks the caller frames to detect a call made from Application#onCreate()
        val callingFromAppCreate = run {
            // Frames 0 and 1 are this method and its caller wrapper, so the scan starts at 2 and
            // checks at most 20 frames.
            val stack = Throwable().stackTrace
            for (i in 2 until 22) {
                if (i < stack.size) {
                    try {
                        val stackTraceClassName = stack[i].className
                        val isApplicationSubclass = Application::class.java.isAssignableFrom(
                            Class.forName(stackTraceClassName.split("$").first())
                        )
                        // Lambdas inside onCreate show up with "onCreate" in the class name rather
                        // than the method name.
                        if (isApplicationSubclass &&
                            ("onCreate" == stack[i].methodName || stackTraceClassName.contains("onCreate"))
                        ) {

                            return@run true
                        }
                    } catch (ignore: ClassNotFoundException) {
                        // A frame whose class cannot be loaded ends the scan and the call is
                        // allowed.
                        return@run false
                    }
                }
            }
            return@run false
        }
        if (callingFromAppCreate) {
            return Result.failure(
                ApiError2(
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
            // send suspends until a receiver takes the task, so submit blocks while nothing reads
            // the channel.
            this@StateHandler.submitChannel.send(task)
            return@withContext task.await()
        }
        return job
    }

    fun logSessionEvent(event: SessionEvent): Job {
        val job = ioScope.value.launch(CoroutineName("log_session_event")) {
            eventLogger?.saveSessionEvent(event)
        }
        return job
    }

    internal companion object {
        private var instance: StateHandler? = null

        /**
         * Singleton access method.
         */
        fun getInstance(): StateHandler {
            // Not synchronized, so concurrent first calls may each create an instance.
            if (instance == null) {
                instance = StateHandler()
            }
            return instance!!
        }
    }
}
