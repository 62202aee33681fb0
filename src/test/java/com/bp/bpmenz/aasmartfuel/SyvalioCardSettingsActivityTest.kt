package com.bp.bpmenz.aasmartfuel

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.isVisible
import app.drawer.DrawerMenuItem
import app.testing.BackendSession
import app.testing.HomeTab.tapSideMenu
import app.testing.Screens
import app.testing.idleMainLooperUntil
import com.bp.bpmenz.R
import com.bp.bpmenz.app.NetworkManager
import com.bp.bpmenz.aasmartfuel.views.AAMembershipCardView
import com.bp.bpmenz.alnolio.keytagsettings.SimpleQrBottomSheet
import com.bp.bpmenz.dashboard.DashboardActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Side menu → AA Smart Fuel card settings: the default card with its QR, the offline page while the
 * network is gone, the QR sheet, then the card's removal; an AA membership card shown as one. */
@RunWith(RobolectricTestRunner::class)
class SyvalioCardSettingsActivityTest {

    @Test
    fun showsTheDefaultCardAndRemovesIt() {
        BackendSession().use { session ->
            session.backend.loyalty.addCard(session.userId, "6362520000001234", 12)
            session.backend.loyalty.addCard(session.userId, "6362520000005678", 4)
            session.signIn()

            val activity = Robolectric.buildActivity(SyvalioCardSettingsActivity::class.java, fromSideMenu()).setup().get()
            val flipper = activity.requireViewById<ViewFlipper>(R.id.flipper)
            val number = flipper.requireViewById<TextView>(R.id.textView)
            val remove = flipper.requireViewById<Button>(R.id.actionButton)
            idleMainLooperUntil("the default card") { number.text.toString() == "6362 52** **** 1234" }
            assertTrue(remove.isVisible)
            idleMainLooperUntil("the QR code") { flipper.requireViewById<ImageView>(R.id.imageSecond).drawable != null }

            // The phone loses its network: the offline page shows until the network is back.
            val app = RuntimeEnvironment.getApplication()
            val manager = app.getSystemService(ConnectivityManager::class.java)!!
            val network = manager.activeNetworkInfo
            val connectivity = shadowOf(manager)
            connectivity.setActiveNetworkInfo(null)
            NetworkManager.instance!!.refreshNetworkState(app)
            idleMainLooperUntil("the offline page") { flipper.displayedChild == 1 }
            connectivity.setActiveNetworkInfo(network)
            NetworkManager.instance!!.refreshNetworkState(app)
            idleMainLooperUntil("the online page") { flipper.displayedChild == 0 }

            flipper.requireViewById<View>(R.id.card).performClick()
            idleMainLooperUntil("the QR sheet") { activity.supportFragmentManager.fragments.any { it is SimpleQrBottomSheet } }

            remove.performClick()
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.negativeButton.performClick()
            idleMainLooperUntil("the other card") { number.text.toString() == "6362 52** **** 5678" }
            assertEquals(1, session.backend.loyalty.cards(session.userId).size)
            assertNotNull(session.backend.user(session.userId).getAsJsonArray("syvalio_cards").single())
        }
    }

    @Test
    fun anAaMembershipCardShowsAsOne() = BackendSession().use { session ->
        session.backend.loyalty.addCard(session.userId, "6362520000001234", 0, "aa")
        session.signIn()
        val activity = Robolectric.buildActivity(SyvalioCardSettingsActivity::class.java, fromSideMenu()).setup().get()
        val card = activity.requireViewById<ViewGroup>(R.id.layoutSecond)
        val shown = Screens.await("the membership card") { card.getChildAt(0) as? AAMembershipCardView }
        assertEquals("6362 52** **** 1234", shown.tvCardNumber.text.toString())
    }

    /** The card settings as the side menu (the dashboard's Person tab) opens them: its AA Smart Fuel item tapped. */
    private fun fromSideMenu(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app, tabIndex = 0)).setup().get()
        return dashboard.tapSideMenu(DrawerMenuItem.SyvaLio).also { assertEquals(SyvalioCardSettingsActivity::class.java.name, it.component!!.className) }
    }
}
