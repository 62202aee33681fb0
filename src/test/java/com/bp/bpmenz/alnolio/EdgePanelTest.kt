/*
 * Checks the edge panel's two RemoteViews for a signed-in user with one coffee card, driving the
 * panel provider only through broadcasts to the application. An update broadcast for panel id 7
 * sets the panel up. The manager's posted map is then cleared, and a visibility broadcast makes
 * the provider post again. The pair posted for id 7 is inflated and inspected. Clearing between
 * the two broadcasts matters, because otherwise the second wait would return the set-up post at
 * once.
 */
package com.bp.bpmenz.alnolio

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.testing.BackendSession
import cocktail.CocktailPanelManager
import cocktail.CocktailPanelProvider
import com.bp.bpmenz.R
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.app.BPMeApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: the edge panel shows the active key tag's QR and its coffee stamps. */
@RunWith(RobolectricTestRunner::class)
class EdgePanelTest {

    @Test
    fun panelShowsTheKeyTagAndItsStamps() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 2, 0)
            val app = BPMeApplication.instance
            val manager = CocktailPanelManager.getInstance(app)
            app.sendBroadcast(Intent(CocktailPanelProvider.ACTION_UPDATE).putExtra(CocktailPanelProvider.EXTRA_IDS, intArrayOf(7)))
            // The wait ends as soon as anything is posted for id 7.
            waitFor("panel set up") { manager.posted[7] }
            manager.posted.clear()
            app.sendBroadcast(Intent(CocktailPanelProvider.ACTION_VISIBILITY_CHANGED)
                .putExtra(CocktailPanelProvider.EXTRA_ID, 7).putExtra(CocktailPanelProvider.EXTRA_VISIBILITY, 1))

            // The posted entry destructures into the full view and the summary view, in that
            // order.
            val (full, summary) = waitFor("panel updated with the key tag") { manager.posted[7] }
            // RemoteViews.apply inflates each view into a throwaway FrameLayout parent so its
            // children can be looked up.
            val fullView = full!!.apply(app, FrameLayout(app))
            val summaryView = summary!!.apply(app, FrameLayout(app))
            // The 13-digit card number is shown in groups of four, so "4006381333931" becomes
            // "4006 3813 3393 1".
            assertEquals("4006 3813 3393 1", summaryView.findViewById<TextView>(R.id.barcodeText)!!.text.toString())
            assertEquals(View.VISIBLE, summaryView.findViewById<View>(R.id.qrCodeImage)!!.visibility)
            assertEquals(View.VISIBLE, fullView.findViewById<View>(R.id.coffeeCardContainer)!!.visibility)
            assertEquals(View.VISIBLE, fullView.findViewById<View>(R.id.coffeeSlot6)!!.visibility)
        }
    }
}
