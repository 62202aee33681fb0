/*
 * Drives the SMS code screen against the backend held by a BackendSession. The test signs in and
 * saves a new phone number through AccountRepository off the main thread, then opens
 * MobileVerificationActivity for that number. It types a code that cannot match and dismisses the
 * error dialog. It asks for another code through the subtitle and types that one. The screen must
 * finish with RESULT_OK, and the backend must hold the number in its 64-prefixed form.
 */
package com.bp.bpmenz.account

import android.app.Activity
import android.view.View
import app.account.AccountRepository
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SMS code screen as the phone verification step starts it, after it saved the new number. */
@RunWith(RobolectricTestRunner::class)
class MobileVerificationTest {

    @Test
    fun wrongCodeShowsTheErrorResendSendsAnotherAndTheRightCodeReturnsOk() = BackendSession().use { session ->
        session.signIn()
        BackendSession.offMain {
            // first() takes the repository's first answer, and getOrThrow makes a failed save fail
            // the test here rather than at the code step.
            runBlocking { GlobalContext.get().get<AccountRepository>().updateUserPhone("0277654321").first().getOrThrow() }
        }
        val screen = Robolectric.buildActivity(MobileVerificationActivity::class.java,
            MobileVerificationActivity.createIntent(RuntimeEnvironment.getApplication(), "0277654321")).setup().get()
        // The local number 0277654321 is looked up as 64277654321, with the leading 0 dropped and
        // 64 put in front.
        val first = session.backend.account.lastSmsCode("64277654321")!!

        // The wrong code is built from the sent one: if the sent code is 000000 the test types
        // 111111, otherwise 000000, so the two never match.
        Screens.type(screen.findViewById(R.id.pinField), if (first == "000000") "111111" else "000000")
        Screens.dialog("the code is not the one sent").dismiss()

        screen.findViewById<View>(R.id.subtitleView)!!.performClick()
        // Polls until the backend holds a code that differs from the first one, because the resend
        // is answered asynchronously.
        val second = Screens.await("new code") { session.backend.account.lastSmsCode("64277654321")?.takeIf { it != first } }
        assertNotEquals(first, second)

        Screens.type(screen.findViewById(R.id.pinField), second)
        Screens.await("confirmed") { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("64277654321", session.backend.user(session.userId).get("phone").asString)
    }
}
