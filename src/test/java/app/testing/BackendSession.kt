package app.testing

import android.os.Looper
import app.account.AccountRepository
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.postbody.AuthenticateUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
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

    fun signIn() = offMain {
        GlobalContext.get().get<DataManager>()
            .authenticate(AuthenticateUser(email, password, null, null, null)).blockingGet()
        runBlocking { GlobalContext.get().get<AccountRepository>().getUser().first().getOrThrow() }
    }

    override fun close() = backend.close()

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
