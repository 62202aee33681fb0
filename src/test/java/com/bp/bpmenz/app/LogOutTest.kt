/*
 * Checks BPMeApplication.logOut after a real sign-in. Afterwards the stored auth token and user
 * must be gone, fingerprint login must be off, and the intro screen must be started flagged as
 * logged out. The fingerprint setting is turned on first so that its reset can be seen. The intent
 * is read from the application's shadow because logOut is called on the application, not on an
 * activity.
 */
package com.bp.bpmenz.app

import android.content.Intent
import app.testing.BackendSession
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BPMeApplication.logOut ends the session on the device and opens the intro screen on a new task. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun logOutClearsTheSessionAndOpensTheIntroScreen() {
        BackendSession().use { session ->
            session.signIn()
            val preferences = GlobalContext.get().get<AppPreferences>()
            preferences.setFingerprintEnabled(true)

            BPMeApplication.logOut(true)

            assertNull(preferences.getAuthToken())
            assertNull(preferences.getUser())
            assertFalse(preferences.isFingerprintEnabled)
            val intro = shadowOf(BPMeApplication.instance).nextStartedActivity
            assertEquals(IntroActivity::class.java.name, intro.component!!.className)
            assertTrue(intro.getBooleanExtra(IntroActivity.loggedOutExtra, false))
            // Masks the flags so that only these two bits are compared. Other flags on the intent
            // don't matter, but both of these bits must be set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intro.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
