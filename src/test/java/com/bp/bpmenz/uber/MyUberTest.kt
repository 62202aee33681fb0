package com.bp.bpmenz.uber

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.uber.login.UberWebViewFragment
import com.bp.bpmenz.uber.state.UberEmptyStateFragment
import com.bp.bpmenz.uber.state.UberLinkedStateFragment
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My Uber: link through the Uber login page (its redirect carries the code), see the tier, unlink. */
@RunWith(RobolectricTestRunner::class)
class MyUberTest {

    @Test
    fun theLoginRedirectLinksTheDriverAndUnlinkingRevokesIt() = BackendSession().use { session ->
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val uber = Robolectric.buildActivity(MyUberActivity::class.java, MyUberActivity.createIntent(app)).setup().get()
        val host = uber.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        fun <T : Fragment> shown(type: Class<T>): T = Screens.await(type.simpleName) {
            host.childFragmentManager.fragments.lastOrNull()?.takeIf { type.isInstance(it) && it.view != null }?.let(type::cast)
        }

        val empty = shown(UberEmptyStateFragment::class.java)
        Screens.await("login page address") {
            empty.view?.findViewById<View>(R.id.card_button)?.performClick()
            host.childFragmentManager.fragments.lastOrNull() as? UberWebViewFragment
        }
        val webView = Screens.find(shown(UberWebViewFragment::class.java).requireView()) { it is WebView } as WebView
        val code = session.backend.account.uberLogin("Gold")
        Screens.loadUrl(webView, "${app.packageName}.uberauth://redirect?code=$code")

        val linked = shown(UberLinkedStateFragment::class.java)
        assertEquals("Gold", session.backend.account.uberTier(session.userId))
        Screens.await("tier shown") { linked.requireView().findViewById<View>(R.id.tier_view)!!.takeIf { it.visibility == View.VISIBLE } }

        linked.requireView().findViewById<View>(R.id.tier_footer)!!.performClick()
        (Screens.dialog() as BasicDialog).binding.positiveButton.performClick()
        shown(UberEmptyStateFragment::class.java)
        assertNull(session.backend.account.uberTier(session.userId))
    }
}
