package com.bp.bpmenz.dashboard

import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.res.StringIds
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.findabp.SiteDetailsActivity
import com.google.android.gms.maps.model.LatLng
import dialogs.BasicDialog
import maps.MapsEngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A site's details, as Find a BP opens them: the site, call or copy its number, directions; an SLS site's, its info's link, a closed site's. */
@RunWith(RobolectricTestRunner::class)
class SiteDetailsTest {

    @Test
    fun siteDetailsOffersCallCopyAndDirections() {
        BackendSession().use { session ->
            session.signIn()
            val siteId = session.backend.addSite("Petone", -41.22, 174.87)
            session.backend.dashboardEndpoints.setSitePhone(siteId, "045551234")
            val app = RuntimeEnvironment.getApplication()
            val details = Robolectric.buildActivity(SiteDetailsActivity::class.java, SiteDetailsActivity.newIntent(app, siteId)).setup().get()
            assertTrue(idleUntil { texts(details.window.decorView).contains("Petone") })

            details.findViewById<View>(R.id.callButton)!!.performClick()
            tapDialogButton(app.getString(StringIds.dialog_button_copy))
            val clipboard = app.getSystemService(ClipboardManager::class.java)!!
            assertEquals("045551234", clipboard.primaryClip!!.getItemAt(0).text.toString())
            details.findViewById<View>(R.id.callButton)!!.performClick()
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.positiveButton.performClick()
            val dial = shadowOf(details).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:045551234", dial.dataString)

            details.findViewById<View>(R.id.directionsButton)!!.performClick()
            assertEquals("http://maps.google.com/maps?daddr=-41.220000,174.870000", shadowOf(details).nextStartedActivity.dataString)
        }
    }

    @Test
    fun slsSiteDetailsShowPatrolHoursDisclaimerOrInfoWithALinkAndAClosedSitesShowWhenItOpens() {
        MapsEngineStandIn.install()
        BackendSession().use { session ->
            session.signIn()
            val sites = mapOf("Oriental Bay" to 174.7914, "Te Aro" to 174.7904, "Thorndon" to 174.7589).mapValues { LatLng(HomeTab.LATITUDE, it.value) }
            val ids = sites.mapValues { (name, at) -> session.backend.addSite(name, at.latitude, at.longitude) }
            session.backend.dashboardEndpoints.setSiteOwnership(ids.getValue("Oriental Bay"), "sls", "24/7", "Call 111 in an emergency")
            session.backend.dashboardEndpoints.setSiteOwnership(ids.getValue("Te Aro"), "sls", null, null)
            val link = "https://patrols.example/te-aro?utm_campaign=patrols"
            session.backend.dashboardEndpoints.setSiteInfo(ids.getValue("Te Aro"), "Patrolled in summer: <a href=\"$link\">patrol times</a>")
            session.backend.dashboardEndpoints.setSiteHours(ids.getValue("Thorndon"), "06:00", "22:00")
            session.backend.dashboardEndpoints.setSiteOpen(ids.getValue("Thorndon"), false)
            val (findBp, map) = openFindBp(sites.values)

            // Each site's card title, tapped, opens its details: an SLS site's patrol hours and disclaimer, or its info, a closed site's next opening.
            val shown = mapOf("Oriental Bay" to listOf("Patrol Hours Title", "24/7", "Disclaimer Title", "Call 111 in an emergency"),
                "Te Aro" to listOf("Patrolled in summer: patrol times"), "Thorndon" to listOf("Opening Hours Title", "Tv site closed, opens 06:00"))
            val details = shown.mapValues { (name, texts) ->
                Screens.tap(findBp.tapSite(map, sites.getValue(name), name).binding.titleText)
                val screen = Robolectric.buildActivity(SiteDetailsActivity::class.java, Screens.nextStarted(findBp)).setup().get()
                Screens.await("$name's details") { Screens.texts(screen.window.decorView).takeIf { it.containsAll(texts) } }
                screen
            }
            // The info's link, tapped, opens in a viewer.
            tapLink(details.getValue("Te Aro").binding.siteInfoText)
            val opened = Screens.nextStarted(details.getValue("Te Aro"))
            assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.dataString)
        }
    }

    /**
     * Taps [text] (a finger's down and up) amid where its layout draws its one link, on one line. Robolectric's
     * text layout (legacy graphics) answers a tap only with the text's start or end, so the tests' links end their text.
     */
    private fun tapLink(text: TextView) {
        val spanned = text.text as Spanned
        val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()
        val ends = listOf(spanned.getSpanStart(span), spanned.getSpanEnd(span)).map { text.layout.getPrimaryHorizontal(it) }
        val line = text.layout.getLineForOffset(spanned.getSpanStart(span))
        val x = ends.average().toFloat() + text.totalPaddingLeft
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }
}
