package app.testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.account.AccountRepository
import app.ui.recycler.DebouncedClickListener
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.postbody.AuthenticateUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import stubs.backend.BackendStandIn
import kotlin.concurrent.thread

/**
 * The backend stand-in on loopback with the app pointed at it, and a user signed in as the app
 * signs one in: the password grant (the token is stored), then the user fetch (the user is stored).
 */
class BackendSession : AutoCloseable {
    val backend = BackendStandIn().also { System.setProperty("bpme.baseUrl", it.baseUrl()) }
    val email = "driver@example.com"
    val password = "pump-4-fuel"
    val userId: String = backend.addUser(email, password, true)

    /** The test's screens that are not destroyed yet, with how far each came: 1 created, 2 started, 3 resumed. */
    private val screens = LinkedHashMap<Activity, Int>()

    init {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens[activity] = 1 }
            override fun onActivityStarted(activity: Activity) { screens[activity] = 2 }
            override fun onActivityResumed(activity: Activity) { screens[activity] = 3 }
            override fun onActivityPaused(activity: Activity) { screens[activity] = 2 }
            override fun onActivityStopped(activity: Activity) { screens[activity] = 1 }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { screens.remove(activity) }
        })
        // The app's debounced clicks share one guard whose reset a test's end drops with its looper.
        DebouncedClickListener::class.java.getDeclaredField("clicked").apply { isAccessible = true }.setBoolean(null, false)
        // Crashlytics hands uncaught exceptions on to the default handler it found, none under
        // Robolectric, and loses them: they are shown, and on the main thread end the test as the app.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}:")
            error.printStackTrace()
            if (thread == Looper.getMainLooper().thread) throw error
        }
    }

    fun signIn() = offMain {
        GlobalContext.get().get<DataManager>()
            .authenticate(AuthenticateUser(email, password, null, null, null)).blockingGet()
        runBlocking { GlobalContext.get().get<AccountRepository>().getUser().first().getOrThrow() }
    }

    /**
     * Ends the test's screens as the phone ends them (their polls, timers and view models with
     * them), then lets the calls the app still has in flight end against this backend, so that
     * none of this test's work (an answer or a refused connection) reaches the next test's main
     * looper, which the app's main dispatchers share across tests.
     */
    override fun close() {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        for ((activity, level) in screens.entries.reversed()) runCatching {
            if (level >= 3) instrumentation.callActivityOnPause(activity)
            if (level >= 2) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }.onFailure { System.err.println("Ending ${activity.javaClass.simpleName} failed: $it") }
        val clients = GlobalContext.getOrNull()?.getAll<OkHttpClient>().orEmpty()
        val deadline = System.currentTimeMillis() + 5_000
        while (clients.any { it.dispatcher.runningCallsCount() + it.dispatcher.queuedCallsCount() > 0 } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        backend.close()
    }

    companion object {
        /**
         * Runs [block] on a worker thread while the main looper runs: the app's Rx calls deliver on
         * the main thread, and the token refresh waits for that on an OkHttp thread.
         */
        fun <T> offMain(block: () -> T): T {
            var outcome: Result<T>? = null
            val worker = thread { outcome = runCatching(block) }
            val deadline = System.currentTimeMillis() + 20_000
            while (worker.isAlive && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return checkNotNull(outcome) { "no answer within 20 s" }.getOrThrow()
        }
    }
}
