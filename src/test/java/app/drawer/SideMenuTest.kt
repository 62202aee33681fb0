package app.drawer

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.alnolio.menu.MenuAdapter
import app.databinding.KeyTagSettingsBinding
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.aasmartfuel.SyvalioCardSettingsActivity
import com.bp.bpmenz.account.AccountActivity
import com.bp.bpmenz.accountdeletion.AccountDeletionActivity
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagSettingsActivity
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.feedback.FeedbackActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.intro.IntroActivity
import com.bp.bpmenz.notifications.NotificationManagementActivity
import com.bp.bpmenz.payment.SydaRixActivity
import com.bp.bpmenz.promotions.mypromotions.MyPromotionsActivity
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import com.bp.bpmenz.termspolicies.PrivacyPolicyActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import com.bp.bpmenz.thumbsup.ThumbsUpActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import com.evnetix.stream.card.CarnivalMessageStreamActivity
import com.bp.bpmenz.uber.MyUberActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The side menu (the dashboard's Person tab): each item opens its screen as its DrawerAction says
 * (other parts' screens up to the intent), contact support shows its dialog, log out ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    private val opens = mapOf(
        DrawerMenuItem.AccountDetails::class to AccountActivity::class,
        DrawerMenuItem.Messages::class to CarnivalMessageStreamActivity::class,
        DrawerMenuItem.TransactionHistory::class to TransactionsActivity::class,
        DrawerMenuItem.Notifications::class to NotificationManagementActivity::class,
        DrawerMenuItem.MyZentaDor::class to SydaRixActivity::class,
        // Shown to a user holding a key tag.
        DrawerMenuItem.WbcKeyTag::class to WbcKeyTagSettingsActivity::class,
        DrawerMenuItem.SyvaLio::class to SyvalioCardSettingsActivity::class,
        DrawerMenuItem.MyPromotions::class to TYCPromocodeActivity::class,
        DrawerMenuItem.FindBp::class to FindBPActivity::class,
        // With the "uber_sso" feature off, as the remote config stand-in answers.
        DrawerMenuItem.Momentum::class to MyPromotionsActivity::class,
        DrawerMenuItem.ThumbsUp::class to ThumbsUpActivity::class,
        DrawerMenuItem.LeaveFeedback::class to FeedbackActivity::class,
        DrawerMenuItem.TermsAndConditions::class to TermsAndConditionsActivity::class,
        DrawerMenuItem.PrivacyPolicy::class to PrivacyPolicyActivity::class,
        DrawerMenuItem.DeleteAccount::class to AccountDeletionActivity::class,
    )

    /** The dashboard's side menu: its list, and its adapter once it holds the items. */
    private fun sideMenu(dashboard: DashboardActivity): Pair<RecyclerView, MenuAdapter> {
        val menu = Screens.await("side menu") { dashboard.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().firstOrNull()?.view }
        val list = Screens.find(menu) { it is RecyclerView } as RecyclerView
        return list to Screens.await("menu items") { (list.adapter as MenuAdapter?)?.takeIf { it.itemCount > 0 } }
    }

    /** Binds the row as the list does and taps it. */
    private fun tap(list: RecyclerView, adapter: MenuAdapter, item: DrawerMenuItem) {
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, adapter.items.indexOf(item))
        Screens.tap(row.binding.container)
    }

    @Test
    fun eachItemOpensItsScreenAndLogOutEndsTheSession() = BackendSession().use { session ->
        session.backend.user(session.userId).add("features", JsonObject().apply {
            addProperty("promotions_enabled", true); addProperty("thumbs_up_enabled", true)
        })
        session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 0, 0)
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
            DashboardActivity.createIntent(app, tabIndex = 0)).setup().get()
        val (list, adapter) = sideMenu(dashboard)
        shadowOf(dashboard).clearNextStartedActivities()

        fun tap(item: DrawerMenuItem) = tap(list, adapter, item)

        assertEquals(opens.keys, adapter.items.map { it::class }.filter { it in opens }.toSet())
        for (item in adapter.items.filter { it::class in opens }) {
            tap(item)
            assertEquals(item.titleStringRes, opens.getValue(item::class).java.name, Screens.nextStarted(dashboard).component!!.className)
        }

        // With the "uber_sso" feature on, the same item opens My Uber.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("uber_sso" to true))
        tap(DrawerMenuItem.Momentum)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("uber_sso" to false))
        assertEquals(MyUberActivity::class.java.name, Screens.nextStarted(dashboard).component!!.className)

        tap(DrawerMenuItem.ContactSupport)
        Screens.dialog(app.getString(R.string.support_call_button))

        tap(DrawerMenuItem.Logout)
        assertEquals(IntroActivity::class.java.name, Screens.nextStarted(dashboard).component!!.className)
        assertNull(GlobalContext.get().get<AppPreferences>().getAuthToken())
    }

    @Test
    fun aKeyTagReplacedFromTheMenuIsReflectedOnReturn() = BackendSession().use { session ->
        session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 0, 0)
        session.backend.coffee.coffeeCards(session.userId).single().addProperty("card_type", "physical")
        session.signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
            DashboardActivity.createIntent(RuntimeEnvironment.getApplication(), tabIndex = 0)).setup().get()
        val (list, adapter) = sideMenu(dashboard)
        tap(list, adapter, DrawerMenuItem.WbcKeyTag)
        val toSettings = shadowOf(dashboard).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(WbcKeyTagSettingsActivity::class.java, toSettings).setup().get()

        // The plastic tag replaced: the driver holds no key tag now, and goes back to the dashboard.
        val binding = DataBindingUtil.getBinding<KeyTagSettingsBinding>(settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        Screens.await("the key tag") { binding.tagImage.drawable }
        binding.actionButton.performClick()
        Screens.await("tag removed") { session.backend.coffee.coffeeCards(session.userId).isEmpty().takeIf { it } }
        settings.finish()
        // The menu's last rows on screen, as on a phone where the whole menu fits.
        list.scrollToPosition(adapter.itemCount - 1)
        shadowOf(dashboard).receiveResult(toSettings, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(Screens.await("the key tag row gone") { adapter.items.none { it is DrawerMenuItem.WbcKeyTag }.takeIf { it } })
        assertEquals(adapter.itemCount - 1, list.getChildAdapterPosition(list.getChildAt(list.childCount - 1)))
    }

    @Test
    fun emailingSupportWithNoEmailAppClosesTheDialog() = BackendSession().use { session ->
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
            DashboardActivity.createIntent(app, tabIndex = 0)).setup().get()
        val (list, adapter) = sideMenu(dashboard)
        tap(list, adapter, DrawerMenuItem.ContactSupport)
        val dialog = Screens.dialog(app.getString(R.string.support_email_button))

        // A phone with no email app: nothing answers the mailto intent.
        shadowOf(app).checkActivities(true)
        try {
            Screens.click(dialog.window!!.decorView, app.getString(R.string.support_email_button))
        } finally {
            shadowOf(app).checkActivities(false)
        }
        assertFalse(dialog.isShowing)
        assertFalse(dashboard.isFinishing)
    }
}
