/*
 * A Robolectric test of help pages for the log-in screen's help code. Two pages are seeded on the
 * backend for that code, the user is signed in, and the log-in screen's help action starts
 * HelpActivity. The test then checks that the pager holds both pages, and that the support button
 * on the second page raises the call dialog.
 */
package com.bp.bpmenz.help

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.account.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Help pages for the log-in screen's help code, as its help action opens them. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @Test
    fun theCodesPagesFillThePagerAndTheSupportButtonOffersACall() = BackendSession().use { session ->
        session.backend.account.addHelpScreen("login-android", "Log in with your number", "Use your **mobile number**", false)
        session.backend.account.addHelpScreen("login-android", "Still stuck?", "We can help", true)
        session.signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)).setup().get()
        // The help action sits in the action bar's end layout, and tapping it starts HelpActivity.
        login.findViewById<View>(R.id.actionBar)!!.findViewById<View>(R.id.rowEndLayout)!!.performClick()
        val help = Robolectric.buildActivity(HelpActivity::class.java, Screens.nextStarted(login)).setup().get()

        // The pages load asynchronously, so the test waits until the adapter reports two before
        // using the pager.
        val pager = Screens.await("pages") { help.findViewById<ViewPager>(R.id.help_pager)!!.takeIf { it.adapter?.count == 2 } }
        val pages = help.supportFragmentManager.fragments.filterIsInstance<HelpFragment>()
        assertEquals(2, pages.size)
        assertTrue(Screens.texts(pages[0].requireView()).contains("Log in with your number"))
        // Moves to the second page before tapping its button.
        pager.currentItem = 1
        pages[1].requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        // The dialog is found by the support call button's text.
        assertTrue(Screens.dialog(help.getString(R.string.support_call_button)).isShowing)
    }
}
