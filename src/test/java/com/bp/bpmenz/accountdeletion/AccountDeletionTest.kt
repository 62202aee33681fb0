/*
 * Signs in, opens AccountDeletionActivity through its launcher's intent and clicks the confirm
 * text. After the screen finishes, the user must be gone from the backend and the auth token
 * cleared from AppPreferences. IntroActivity must be the next screen started on the application.
 */
package com.bp.bpmenz.accountdeletion

import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deleting the account from the side menu's screen removes it from the backend and logs out. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    @Test
    fun deletingRemovesTheUserAndEndsTheSession() = BackendSession().use { session ->
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java,
            AccountDeletionActivity.launcher.createIntent(app)).setup().get()
        Screens.click(screen.window.decorView, screen.getString(R.string.account_deletion_confirm))

        // Waiting on isFinishing gives the deletion time to complete before the backend and
        // preferences are checked.
        Screens.await("deleted") { screen.isFinishing.takeIf { it } }
        assertNull(session.backend.user(session.userId))
        assertNull(GlobalContext.get().get<AppPreferences>().getAuthToken())
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
