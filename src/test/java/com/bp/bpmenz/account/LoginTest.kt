/*
 * Installs Google Play services in the package manager, builds the intro screen, taps its
 * secondary button and builds the login screen from the intent started for a result. submit types
 * the phone and password and taps submit. The tests then check three outcomes. A correct login
 * stores the user and token and sends the intro on to the dashboard. A wrong password shows the
 * backend's error and stores no user. An unconfirmed email gives a dialog whose button makes the
 * backend send the confirmation again.
 */
package com.bp.bpmenz.account

import android.app.Activity
import android.content.Intent
import android.view.View
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in from the intro screen's button: phone number and password, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private class Started(val intro: IntroActivity, val toLogin: Intent, val login: Activity)

    private fun loginScreen(session: BackendSession, confirmedEmail: Boolean = true): Started {
        /**
         * The phone 0211234567 that the tests type is expected to match this stored number.
         */
        session.backend.user(session.userId).addProperty("phone", "64211234567")
        session.backend.user(session.userId).addProperty("confirmed_email", confirmedEmail)
        /**
         * Done before the intro screen is built, because the app's Play services availability
         * check has to pass.
         */
        Screens.installPlayServices()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.secondaryButton)!!.performClick()
        val toLogin = shadowOf(intro).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)
        return Started(intro, toLogin.intent, Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get())
    }

    private fun submit(login: Activity, phone: String, password: String) {
        Screens.type(login.findViewById(R.id.usernameInput), phone)
        Screens.type(login.findViewById(R.id.passwordInput), password)
        login.findViewById<View>(R.id.submitButton)!!.performClick()
    }

    @Test
    fun phoneAndPasswordStoreTheSessionAndOpenTheDashboard() = BackendSession().use { session ->
        val started = loginScreen(session)
        val login = started.login
        submit(login, "0211234567", session.password)

        Screens.await("login result") { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val preferences = GlobalContext.get().get<AppPreferences>()
        assertEquals(session.userId, preferences.getUser()!!.userId)
        assertTrue(preferences.getAuthToken() != null)

        // The intro screen gets the login result handed to it by the test, and only then starts
        // the next screen.
        shadowOf(started.intro).receiveResult(started.toLogin, Activity.RESULT_OK, shadowOf(login).resultIntent)
        assertEquals(DashboardActivity::class.java.name, Screens.nextStarted(started.intro).component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheBackendsError() = BackendSession().use { session ->
        val login = loginScreen(session).login
        submit(login, "0211234567", "not-the-passw0rd")

        Screens.dialog("The phone number or password is incorrect")
        // A failed login stores nothing; this test never calls signIn on the session.
        assertNull(GlobalContext.get().get<AppPreferences>().getUser())
    }

    @Test
    fun unconfirmedEmailOffersToResendIt() = BackendSession().use { session ->
        val login = loginScreen(session, confirmedEmail = false).login
        submit(login, "0211234567", session.password)

        val dialog = Screens.dialog("Please confirm your email address before you log in")
        // The button is found by the text of unconfirmed_email_title among the dialog's shown
        // views.
        Screens.click(dialog.window!!.decorView, login.getString(R.string.unconfirmed_email_title))
        Screens.await("confirmation email") { session.backend.account.confirmationEmails().takeIf { it.isNotEmpty() } }
        assertEquals(listOf(session.email), session.backend.account.confirmationEmails())
    }
}
