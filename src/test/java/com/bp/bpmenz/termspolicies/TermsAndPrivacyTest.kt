package com.bp.bpmenz.termspolicies

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.res.AppResourceIds
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.account.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Terms and privacy from the sign-up screen's links, with the overlay they show while offline. */
@RunWith(RobolectricTestRunner::class)
class TermsAndPrivacyTest {

    /** Taps the sign-up form's link number [index] (terms, privacy, collection notice). */
    private fun followSignUpLink(index: Int): Intent {
        val app = RuntimeEnvironment.getApplication()
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, Intent(app, SignUpActivity::class.java)).setup().get()
        val message = signUp.findViewById<TextView>(R.id.checkBoxText)!!
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links[index].onClick(message)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun termsLoadTheTermsPageAndCoverItWhileOffline() = BackendSession().use {
        val controller = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, followSignUpLink(0)).setup()
        val terms = controller.get()
        assertEquals(AppResourceIds.TERMS_URL, shadowOf(terms.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(View.GONE, terms.findViewById<View>(R.id.frameContainer)!!.visibility)

        val connectivity = shadowOf(terms.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(null)
        controller.pause().resume()
        Screens.await("offline overlay") { terms.findViewById<View>(R.id.frameContainer)!!.takeIf { it.visibility == View.VISIBLE } }
        Unit
    }

    @Test
    fun aMailLinkOnTheTermsPageWithNoMailAppLeavesThePageOpen() = BackendSession().use {
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, followSignUpLink(0)).setup().get()
        val webView = terms.findViewById<WebView>(R.id.webView)!!
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(Screens.loadUrl(webView, "mailto:privacy@example.com"))
        assertFalse(terms.isFinishing)
    }

    @Test
    fun theCollectionNoticeOpensThePrivacyPolicy() = BackendSession().use {
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, followSignUpLink(2)).setup().get()
        assertEquals(AppResourceIds.PRIVACY_URL, shadowOf(privacy.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        assertEquals(View.GONE, privacy.findViewById<View>(R.id.frame_container)!!.visibility)
    }
}
