package app.network.auth

import app.account.AccountRepository
import app.testing.BackendSession
import app.testing.BackendSession.Companion.offMain
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.intro.IntroActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A call on the app's BPMe client whose access token has expired: the interceptor refreshes the
 * token with the refresh grant and repeats the call, or logs the user out when the backend refuses.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshInterceptorTest {

    private lateinit var session: BackendSession
    private val preferences get() = GlobalContext.get().get<AppPreferences>()
    private val accounts get() = GlobalContext.get().get<AccountRepository>()

    @Before
    fun signIn() {
        // A refresh blocks the next one for 10 s; each test here starts as a new process would.
        TokenRefreshInterceptor::class.java.getDeclaredField("lastRefreshTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        session = BackendSession()
        session.signIn()
    }

    @After
    fun stopBackend() = session.close()

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeatedWithTheNewOne() {
        val expired = preferences.getAuthToken()!!
        session.backend.passTime(7200)

        val user = offMain { runBlocking { accounts.getUser().first() } }

        assertEquals(session.userId, user.getOrThrow().userId)
        val refreshed = preferences.getAuthToken()!!
        assertNotEquals(expired.accessToken, refreshed.accessToken)
        assertNotEquals(expired.refreshToken, refreshed.refreshToken)
    }

    @Test
    fun refusedRefreshLogsOut() {
        session.backend.signOutEverywhere(session.userId)

        val user = offMain { runBlocking { accounts.getUser().first() } }

        assertTrue(user.isFailure)
        assertNull(preferences.getAuthToken())
        val intro = shadowOf(BPMeApplication.instance).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertTrue(intro.getBooleanExtra(IntroActivity.loggedOutExtra, false))
    }
}
