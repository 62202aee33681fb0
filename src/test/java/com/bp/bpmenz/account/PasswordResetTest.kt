/*
 * Runs the password reset from LoginActivity's form title link into PasswordActivity, with the
 * user's phone set directly on the backend record. The test types the local number and waits for
 * the backend to record an SMS code. It enters that code once the phone step is hidden, then sets
 * and confirms a new password once the code step is hidden. When the screen finishes, the backend
 * must accept the new password and must no longer hold a code for the number.
 */
package com.bp.bpmenz.account

import android.content.Intent
import android.view.View
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reset password from the log-in screen's link: phone, the SMS code the stand-in issued, a new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    @Test
    fun phoneCodeAndNewPasswordResetIt() = BackendSession().use { session ->
        session.backend.user(session.userId).addProperty("phone", "64211234567")
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)).setup().get()
        login.findViewById<View>(R.id.formTitleText)!!.performClick()
        val reset = Robolectric.buildActivity(PasswordActivity::class.java, Screens.nextStarted(login)).setup().get()

        Screens.type(reset.findViewById(R.id.formInput), "0211234567")
        reset.findViewById<View>(R.id.formButton)!!.performClick()
        val code = Screens.await("SMS code") { session.backend.account.lastSmsCode("64211234567") }
        // The code is typed only after the phone view is hidden, so it lands on the code step
        // rather than the phone step.
        Screens.await("code step") { reset.findViewById<View>(R.id.enterPhoneView)!!.takeIf { !it.isShown } }
        Screens.type(reset.findViewById(R.id.phoneAuthView), code)

        // The same wait for the code view to hide makes sure the password fields are typed into on
        // the visible step.
        Screens.await("password step") { reset.findViewById<View>(R.id.phoneAuthView)!!.takeIf { !it.isShown } }
        Screens.type(reset.findViewById<View>(R.id.resetPasswordView)!!.findViewById(R.id.etInputPw), "n3w-passw0rd")
        Screens.type(reset.findViewById<View>(R.id.resetPasswordView)!!.findViewById(R.id.etInputConfirmPw), "n3w-passw0rd")
        reset.findViewById<View>(R.id.change_password_button)!!.performClick()

        Screens.await("reset finished") { reset.isFinishing.takeIf { it } }
        assertTrue(session.backend.passwordMatches(session.userId, "n3w-passw0rd"))
        // A null code after the reset shows the backend dropped the code once it was used.
        assertEquals(null, session.backend.account.lastSmsCode("64211234567"))
    }
}
