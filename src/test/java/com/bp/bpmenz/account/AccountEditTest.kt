package com.bp.bpmenz.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ActionBarLayoutBinding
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
import org.robolectric.Shadows.shadowOf

/** Account details from the side menu, and their edit screen (fields as login_form_layout.xml labels them). */
@RunWith(RobolectricTestRunner::class)
class AccountEditTest {

    private class Opened(val details: AccountActivity, val toEdit: android.content.Intent, val edit: EditAccountActivity)

    private fun editScreen(session: BackendSession): Opened {
        session.backend.user(session.userId).apply {
            addProperty("name_first", "Mere"); addProperty("name_last", "Tane"); addProperty("phone", "64211234567")
        }
        session.signIn()
        val details = Robolectric.buildActivity(AccountActivity::class.java,
            AccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        Screens.await("details") { details.findViewById<TextView>(R.id.firstNameText)!!.text.takeIf { it == "Mere" } }
        details.findViewById<View>(R.id.actionBar)!!.findViewById<View>(R.id.rowEndLayout)!!.performClick()
        val toEdit = shadowOf(details).nextStartedActivityForResult.intent
        return Opened(details, toEdit, Robolectric.buildActivity(EditAccountActivity::class.java, toEdit).setup().get())
    }

    private fun save(edit: Activity) =
        edit.findViewById<View>(R.id.actionBar)!!.findViewById<View>(R.id.rowEndLayout)!!.performClick()

    @Test
    fun changedNameAndEmailAreSavedAndShown() = BackendSession().use { session ->
        val screens = editScreen(session)
        Screens.type(screens.edit.findViewById(R.id.secondInput), "Mereana")
        Screens.type(screens.edit.findViewById(R.id.firstInput), "mereana@example.com")
        save(screens.edit)

        Screens.await("edit finished") { screens.edit.isFinishing.takeIf { it } }
        val user = session.backend.user(session.userId)
        assertEquals("Mereana", user.get("name_first").asString)
        assertEquals("mereana@example.com", user.get("email").asString)
        shadowOf(screens.details).receiveResult(screens.toEdit, Activity.RESULT_OK, shadowOf(screens.edit).resultIntent)
        Screens.await("details refreshed") {
            screens.details.findViewById<TextView>(R.id.emailText)!!.text.takeIf { it == "mereana@example.com" }
        }
        assertEquals("Mereana", screens.details.findViewById<TextView>(R.id.firstNameText)!!.text.toString())
    }

    @Test
    fun anOnlineUserSeesTheDetailsAndNotTheOfflinePanel() = BackendSession().use { session ->
        session.signIn()
        val details = Robolectric.buildActivity(AccountActivity::class.java,
            AccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val root = details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActionBarLayoutBinding>(root)!!
        // Online, the account content shows and the offline panel does not.
        Screens.await("details shown") { binding.offlineItem.root.takeIf { !it.isShown } }
        assertTrue(Screens.find(root) { it is ScrollView }!!.isShown)
    }

    @Test
    fun anEditedNameSurvivesLeavingTheScreenAndComingBack() = BackendSession().use { session ->
        val screen = Robolectric.buildActivity(EditAccountActivity::class.java, editScreen(session).toEdit).setup()
        val edit = screen.get()
        Screens.type(edit.findViewById(R.id.secondInput), "Mereana")
        screen.pause().stop().restart().start().resume()
        save(edit)

        Screens.await("edit finished") { edit.isFinishing.takeIf { it } }
        assertEquals("Mereana", session.backend.user(session.userId).get("name_first").asString)
    }

    @Test
    fun aNewPhoneIsAuthorisedWithTheSmsCode() = BackendSession().use { session ->
        val edit = editScreen(session).edit
        Screens.type(edit.findViewById(R.id.fourthInput), "0277654321")
        save(edit)

        val code = Screens.await("SMS code") { session.backend.account.lastSmsCode("64277654321") }
        Screens.await("SMS panel") { edit.findViewById<View>(R.id.phoneAuthorisationView)!!.takeIf { it.isShown } }
        // A user takes a moment to type the code (the view model drops a repeat of its last event
        // within half a second).
        Thread.sleep(600)
        Screens.type(edit.findViewById(R.id.phoneAuthorisationView), code)

        Screens.await("edit finished") { edit.isFinishing.takeIf { it } }
        assertEquals("64277654321", session.backend.user(session.userId).get("phone").asString)
    }

    @Test
    fun thePasswordIsChangedWithTheCurrentOne() = BackendSession().use { session ->
        val edit = editScreen(session).edit
        edit.findViewById<View>(R.id.formButton)!!.performClick()
        val form = edit.findViewById<View>(R.id.resetPasswordView)!!
        Screens.type(form.findViewById(R.id.change_password_form_input), session.password)
        Screens.type(form.findViewById(R.id.etInputPw), "n3w-passw0rd")
        Screens.type(form.findViewById(R.id.etInputConfirmPw), "n3w-passw0rd")
        form.findViewById<View>(R.id.change_password_button)!!.performClick()

        Screens.await("password changed") { session.backend.passwordMatches(session.userId, "n3w-passw0rd").takeIf { it } }
        Screens.await("back on the details form") { (!form.isShown).takeIf { it } }
        assertTrue(!edit.isFinishing)
    }
}
