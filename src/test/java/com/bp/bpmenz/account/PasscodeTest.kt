package com.bp.bpmenz.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialog
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The passcode screen as the wallet and ManagePasscodeFragment start it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasscodeTest {

    private fun entry(intent: Intent): Activity =
        Robolectric.buildActivity(PasscodeEntryActivity::class.java, intent).setup().get()

    private fun enter(screen: Activity, passcode: String) = Screens.type(screen.findViewById(R.id.passcode_view), passcode)

    private fun result(screen: Activity): PasscodeEntryResult? {
        Screens.await("passcode result") { screen.isFinishing.takeIf { it } }
        return PasscodeEntryResultContract<PasscodeEntryResult>()
            .parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun addingAPasscodeOffersFingerprintAndReturnsTheNewPasscode() = BackendSession().use { session ->
        session.backend.account.setPasscode(session.userId, "1357")
        session.signIn()
        val screen = entry(PasscodeEntryMode.AddPasscodeMode.makeLaunchIntent(RuntimeEnvironment.getApplication()))
        enter(screen, "2468")
        enter(screen, "2468")

        val use = screen.getString(R.string.onboarding_validation_popup_use)
        Screens.click(Screens.dialog(use).window!!.decorView, use)
        val added = result(screen) as PasscodeEntryResult.AddPasscodeResult
        assertEquals("2468", added.newPasscode)
        assertTrue(GlobalContext.get().get<AppPreferences>().isFingerprintEnabled)
    }

    @Test
    fun aConfirmationThatDiffersAsksForTheNewPasscodeAgain() = BackendSession().use { session ->
        session.signIn()
        val screen = entry(PasscodeEntryMode.AddPasscodeMode.makeLaunchIntent(RuntimeEnvironment.getApplication()))
        enter(screen, "2468")
        enter(screen, "1357")

        val prompt = Screens.dialog() as AlertDialog
        Screens.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(Screens.texts(screen.window.decorView).contains(screen.getString(R.string.passcode_enter_new)))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aWrongPasscodeShowsTheIncorrectPasscodeDialog() = BackendSession().use { session ->
        session.backend.account.setPasscode(session.userId, "1357")
        session.signIn()
        val screen = entry(PasscodeEntryMode.RemovePasscodeMode.makeLaunchIntent(RuntimeEnvironment.getApplication()))
        enter(screen, "0000")

        Screens.dialog(screen.getString(R.string.dialog_incorrect_passcode_title))
        Screens.await("the loading dialog to close") { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing }.takeIf { it } }
        assertEquals("1357", session.backend.account.passcode(session.userId))
    }

    /**
     * ManagePasscodeFragment's host is the wallet's settings graph (payment part); here it sits in
     * a plain activity. Change, then remove, each through the passcode screen it launches.
     */
    @Test
    fun managePasscodeChangesThenRemovesIt() = BackendSession().use { session ->
        session.backend.account.setPasscode(session.userId, "1357")
        session.signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ManagePasscodeFragment()).commitNow()

        fun throughEntry(row: Int, vararg passcodes: String) {
            host.findViewById<TextView>(row)!!.performClick()
            val launch = shadowOf(host).nextStartedActivityForResult
            val screen = entry(launch.intent)
            passcodes.forEachIndexed { i, passcode ->
                // A change asks for the new passcode once the backend accepted the current one.
                if (i == 1) Screens.await("new passcode step") {
                    Screens.texts(screen.window.decorView).takeIf { screen.getString(R.string.passcode_enter_new) in it }
                }
                enter(screen, passcode)
            }
            val yes = screen.getString(R.string.dialog_remove_passcode_yes)
            if (row == R.id.valueText) Screens.click(Screens.dialog(yes).window!!.decorView, yes)
            Screens.await("passcode screen finished") { screen.isFinishing.takeIf { it } }
            shadowOf(host).receiveResult(launch.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }

        throughEntry(R.id.titleText, "1357", "2468", "2468")
        Screens.await("passcode changed") { session.backend.account.passcode(session.userId)?.takeIf { it == "2468" } }
        throughEntry(R.id.valueText, "2468")
        Screens.await("passcode removed") { (session.backend.account.passcode(session.userId) == null).takeIf { it } }
        assertNull(session.backend.account.passcode(session.userId))
    }
}
