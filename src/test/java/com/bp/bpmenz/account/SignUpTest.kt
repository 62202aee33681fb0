/*
 * Drives sign-up from IntroActivity's primary button into SignUpActivity, with a BackendSession
 * providing the backend. signUpScreen builds both screens and can pass a promo code through the
 * intro intent. details fills the first step; password fills the second, ticks the checkbox and
 * declines the location dialog. The tests then check which screen starts next and what the backend
 * stored for the new user, and that a malformed email keeps the flow on the first step.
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
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign up from the intro screen's button: the two steps, the new user, then the app goes on. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private fun signUpScreen(promoCode: String? = null): Activity {
        Screens.installPlayServices()
        val start = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java)
        // The extra is added only when a code is given, so the default run starts the intro with
        // no promo extra.
        promoCode?.let { start.putExtra(IntroActivity.promoCodeExtra, it) }
        val intro = Robolectric.buildActivity(IntroActivity::class.java, start).setup().get()
        intro.findViewById<View>(R.id.primaryButton)!!.performClick()
        val toSignUp = Screens.nextStarted(intro)
        return Robolectric.buildActivity(SignUpActivity::class.java, toSignUp).setup().get()
    }

    /** Step 1 as the form labels its fields (see form_inputs_layout.xml). */
    private fun details(screen: Activity, email: String) {
        // Going by the labels, emailInput takes the first name Aroha (checked later as
        // name_first), nameInput takes the email and passwordInput takes the phone.
        Screens.type(screen.findViewById(R.id.emailInput), "Aroha")
        Screens.type(screen.findViewById(R.id.phoneInput), "Ngata")
        Screens.type(screen.findViewById(R.id.nameInput), email)
        // The phone 0225551234 is what the backend later finds the user by, as 64225551234.
        Screens.type(screen.findViewById(R.id.passwordInput), "0225551234")
        screen.findViewById<View>(R.id.primaryButton)!!.performClick()
    }

    private fun password(screen: Activity) {
        Screens.type(screen.findViewById(R.id.etInputPw), "kia0ra-te-ao")
        Screens.type(screen.findViewById(R.id.etInputConfirmPw), "kia0ra-te-ao")
        // The checkbox is ticked before submit is clicked.
        screen.findViewById<View>(R.id.checkBox)!!.performClick()
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        // The location step once signed in: not now (the test's Play services has no location
        // service to give a fix), and the sign-up goes on all the same.
        (Screens.dialog(screen.getString(R.string.pic_location_permission_title)) as BasicDialog)
            .binding.negativeButton.performClick()
    }

    @Test
    fun newUserIsCreatedSignedInAndOpensTheDashboard() = BackendSession().use { session ->
        val screen = signUpScreen()
        details(screen, "aroha@example.com")
        password(screen)

        val next = Screens.nextStarted(screen)
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // Masking the flags compares only CLEAR_TASK, so any other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The new user is found by the typed 0225551234 in its 64-prefixed form, and the test
        // fails here if no user was created.
        val id = session.backend.findUser("64225551234")!!
        assertEquals("Aroha", session.backend.user(id).get("name_first").asString)
        assertTrue(session.backend.passwordMatches(id, "kia0ra-te-ao"))
        // The user saved as signed in to AppPreferences must be the newly created one.
        assertEquals(id, GlobalContext.get().get<AppPreferences>().getUser()!!.userId)
    }

    @Test
    fun startedWithAPromoCodeItEndsOnThePromoCodeScreen() = BackendSession().use {
        val screen = signUpScreen(promoCode = "SUMMER")
        details(screen, "aroha@example.com")
        password(screen)

        val next = Screens.nextStarted(screen)
        assertEquals(TYCPromocodeActivity::class.java.name, next.component!!.className)
        // Only the value SUMMER is checked, under any key, so the test does not depend on the
        // extra's name.
        assertTrue(next.extras!!.keySet().any { next.extras!!.get(it) == "SUMMER" })
    }

    @Test
    fun aMalformedEmailIsRefusedOnTheScreen() = BackendSession().use { session ->
        val screen = signUpScreen()
        details(screen, "aroha@")

        // Waits for the invalid-email dialog; after it, no user may exist for the address and the
        // personal info step must still be visible.
        Screens.dialog(screen.getString(R.string.dialog_body_signup_email_invalid))
        assertNull(session.backend.findUser("aroha@"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.personal_info)!!.visibility)
    }
}
