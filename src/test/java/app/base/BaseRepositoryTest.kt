package app.base

import app.account.AccountRepository
import app.testing.BackendSession
import app.testing.BackendSession.Companion.offMain
import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * How a repository built on BaseRepository (the account repository, as Koin builds it) turns a
 * failed call into its result: the backend's error body, or the network failure when the backend
 * can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    private lateinit var session: BackendSession
    private val accounts get() = GlobalContext.get().get<AccountRepository>()

    @Before
    fun signIn() {
        session = BackendSession()
        session.signIn()
    }

    @After
    fun stopBackend() = session.close()

    @Test
    fun errorBodyBecomesTheFailure() {
        val result = offMain { runBlocking { accounts.validateUserPassword("not-my-password").first() } }

        val error = result.exceptionOrNull() as BaseResponse
        assertEquals("PASSWORD_INCORRECT", error.errorCode)
        assertEquals("the password is not the user's", error.errorMessage)
    }

    @Test
    fun unreachableBackendIsANetworkFailure() {
        session.close()

        val result = offMain { runBlocking { accounts.getUser().first() } }

        val error = result.exceptionOrNull() as BaseResponse
        assertEquals("NETWORK_FAILED", error.errorCode)
        assertEquals(504, error.statusCode)
    }
}
