/*
 * Adds a site with a phone number to the backend session, opens its details screen from newIntent
 * with the site id, and checks three actions once the site name shows. Each tap on the call button
 * opens a dialog. Its copy button puts the number on the clipboard, and on a second tap its
 * positive button starts a dial intent. The directions button starts a map view whose destination
 * comes from the site's coordinates.
 */
package com.bp.bpmenz.dashboard

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.res.StringIds
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.findabp.SiteDetailsActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A site's details, as Find a BP opens them: the site, call or copy its number, directions. */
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
            // The clip holds the stored number exactly as it was set, and the dial URI below uses
            // that same number.
            assertEquals("045551234", clipboard.primaryClip!!.getItemAt(0).text.toString())
            details.findViewById<View>(R.id.callButton)!!.performClick()
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.positiveButton.performClick()
            val dial = shadowOf(details).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:045551234", dial.dataString)

            details.findViewById<View>(R.id.directionsButton)!!.performClick()
            // Coordinates are written with six decimal places, so -41.22 and 174.87 become
            // -41.220000 and 174.870000 in the daddr parameter.
            assertEquals("http://maps.google.com/maps?daddr=-41.220000,174.870000", shadowOf(details).nextStartedActivity.dataString)
        }
    }
}
