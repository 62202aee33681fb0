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

/** Job 7: the edge panel shows the active key tag's QR and its coffee stamps, or the discount a card gives instead. */
@RunWith(RobolectricTestRunner::class)
class EdgePanelTest {

    /** The panel set up and then shown, as the phone's edge tells the app: its full and summary views. */
    private fun panel(): Pair<View, View> {
        val app = BPMeApplication.instance
        val manager = CocktailPanelManager.getInstance(app)
        app.sendBroadcast(Intent(CocktailPanelProvider.ACTION_UPDATE).putExtra(CocktailPanelProvider.EXTRA_IDS, intArrayOf(7)))
        waitFor("panel set up") { manager.posted[7] }
        manager.posted.clear()
        app.sendBroadcast(Intent(CocktailPanelProvider.ACTION_VISIBILITY_CHANGED)
            .putExtra(CocktailPanelProvider.EXTRA_ID, 7).putExtra(CocktailPanelProvider.EXTRA_VISIBILITY, 1))

        val (full, summary) = waitFor("panel updated with the key tag") { manager.posted[7] }
        return full!!.apply(app, FrameLayout(app)) to summary!!.apply(app, FrameLayout(app))
    }

    @Test
    fun panelShowsTheKeyTagAndItsStamps() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 2, 0)
            val (fullView, summaryView) = panel()
            assertEquals("4006 3813 3393 1", summaryView.findViewById<TextView>(R.id.barcodeText)!!.text.toString())
            assertEquals(View.VISIBLE, summaryView.findViewById<View>(R.id.qrCodeImage)!!.visibility)
            assertEquals(View.VISIBLE, fullView.findViewById<View>(R.id.coffeeCardContainer)!!.visibility)
            assertEquals(View.VISIBLE, fullView.findViewById<View>(R.id.coffeeSlot6)!!.visibility)
        }
    }

    @Test
    fun cardWithADiscountInsteadOfStampsShowsTheDiscount() {
        BackendSession().use { session ->
            session.signIn()
            val card = session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 0, 0)
            session.backend.coffee.setCoffeeCount(session.userId, card, false, "Staff: 20% off")
            val (fullView, summaryView) = panel()
            assertEquals("Staff: 20% off", summaryView.findViewById<TextView>(R.id.titleText)!!.text.toString())
            assertEquals(View.VISIBLE, fullView.findViewById<View>(R.id.discountContainer)!!.visibility)
            assertEquals(View.GONE, fullView.findViewById<View>(R.id.coffeeCardContainer)!!.visibility)
        }
    }
}
