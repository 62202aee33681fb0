package com.bp.bpmenz.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.format.CentsFormat
import app.rewards.tiles.AccumulatingStampView
import app.testing.BackendSession
import app.testing.Screens
import app.databinding.BottomSheetAasfDetailsBinding
import com.bp.bpmenz.R
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagSettingsActivity
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.common.views.StampLayout
import com.bp.bpmenz.dashboard.rewards.aasf.AasfDetailsBottomSheet
import com.bp.bpmenz.dashboard.rewards.carwash.CarWashLoyaltyBottomSheetActivity
import com.bp.bpmenz.dashboard.rewards.qrcode.QRDetailActivity
import com.bp.bpmenz.dashboard.rewards.wbc.WbcDetailsBottomSheet
import com.bp.bpmenz.intro.AppStartTest
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.ixrimex.views.BillboardViewEDR
import com.bp.bpmenz.promotions.PromoScreens
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rewards.OperatingEdrView

/**
 * The rewards tab: the user's key tag and stamps from the rewards endpoint, refresh, the loyalty sheets its
 * tiles open, and the QR detail screen with the results it returns (retry: the replace-card dialog; refresh).
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    private fun rewardsTab(session: BackendSession): Pair<DashboardActivity, Fragment> {
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup().get()
        dashboard.selectTab(2)
        return dashboard to dashboard.supportFragmentManager.fragments[2]
    }

    /** Taps the tab's tile shown by the model named [model] and returns the intent it starts. */
    private fun open(dashboard: DashboardActivity, rewards: Fragment, model: String): Intent {
        val list = rewards.requireView()
        assertTrue("shown: ${list.listModels()}", idleUntil { list.listModels().contains(model) })
        list.tapListItem(list.listModels().indexOf(model))
        var started: Intent? = null
        assertTrue(idleUntil { shadowOf(dashboard).nextStartedActivity?.also { started = it } != null })
        return started!!
    }

    /** Opens the QR detail screen from the key tag, as a tap on it does. */
    private fun openQrDetail(dashboard: DashboardActivity, rewards: Fragment): Pair<Intent, QRDetailActivity> {
        val intent = open(dashboard, rewards, "KeyTagBannerModel")
        return intent to Robolectric.buildActivity(QRDetailActivity::class.java, intent).setup().get()
    }

    private fun addAasfCard(session: BackendSession, enabled: Boolean) {
        val card = session.backend.loyalty.addCard(session.userId, "6014355512345678", 12)
        if (!enabled) session.backend.dashboardEndpoints.pendingAasfCards.add(card.get("id").asString)
    }

    @Test
    fun rewardsTabShowsTheKeyTagAndStampsAndOpensTheQrCode() {
        BackendSession().use { session ->
            val (dashboard, rewards) = rewardsTab(session)
            assertTrue("shown: ${rewards.requireView().listModels()}", idleUntil { rewards.requireView().listModels().any { it.contains("CarWashEmpty") } })
            assertEquals("KeyTagBannerModel", rewards.requireView().listModels().first())
            assertTrue(rewards.requireView().listModels().any { it.contains("AASFEmpty") })

            // A wash bought, then pull to refresh.
            session.backend.dashboardEndpoints.addCarWashStamp(session.userId)
            val refresh = views(rewards.requireView()).filterIsInstance<SwipeRefreshLayout>().first()
            val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener
            // The tab's second opening fetch (started before the wash) may answer after the pull's; the driver then pulls again.
            assertTrue("shown: ${rewards.requireView().listModels()}", (1..2).any {
                pull.onRefresh(); idleUntil { rewards.requireView().listModels().any { it.contains("CarWashAccumulating") } } })

            rewards.requireView().tapListItem(0)
            var qr: Intent? = null
            assertTrue(idleUntil { shadowOf(dashboard).nextStartedActivity?.also { qr = it } != null })
            assertEquals(QRDetailActivity::class.java.name, qr!!.component!!.className)
            assertEquals(listOf("v4"), session.backend.dashboardEndpoints.rewardsRequests.distinct())
        }
    }

    @Test
    fun aLinkedEverydayRewardsMemberSeesItsPointsOnTheV5TileWhichOpensItsAccount() {
        BackendSession().use { session ->
            session.backend.dashboardEndpoints.setEverydayRewardsStatus(session.userId, "LINKED")
            session.backend.dashboardEndpoints.setEverydayRewardsPoints(session.userId, 2450)
            session.signIn()
            // From the launcher to the dashboard, and its Rewards tab tapped.
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
                AppStartTest.nextStarted(Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get())).setup().get()
            Screens.tap(dashboard.findViewById<View>(R.id.secondDivider)!!)
            val tile = Screens.await("the operating tile") {
                views(dashboard.supportFragmentManager.fragments[2].requireView()).filterIsInstance<OperatingEdrView>()
                    .firstOrNull()?.takeIf { texts(it).contains("450") }
            }
            assertTrue(texts(tile).containsAll(listOf("Everyday Rewards: LINKED", "2000", "See your points in your Everyday Rewards account")))
            // The billboard plays to the tile's cents a litre and rests on that frame.
            val billboard = views(tile).filterIsInstance<BillboardViewEDR>().single()
            Screens.await("the billboard at ${tile.tile.cplDiscount} cents") { (billboard.frame == tile.tile.cplDiscount).takeIf { it } }
            assertEquals(listOf("v5"), session.backend.dashboardEndpoints.rewardsRequests.distinct())

            Screens.tap(Screens.find(tile) { it.hasOnClickListeners() }!!)
            val link = Screens.nextStarted(dashboard)
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(session.backend.baseUrl() + "everyday_rewards/account", link.dataString)
        }
    }

    @Test
    fun loyaltyTilesOpenTheAasfWbcAndCarWashSheets() {
        BackendSession().use { session ->
            val card = session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 2, 0)
            session.backend.coffee.setBonusCoffees(session.userId, card, 2, "31 Dec")
            addAasfCard(session, enabled = true)
            val (dashboard, rewards) = rewardsTab(session)
            // The coffee card settings (from the side menu) keep the key tag on the phone for the coffee sheet.
            Robolectric.buildActivity(WbcKeyTagSettingsActivity::class.java, WbcKeyTagSettingsActivity.createIntent(dashboard)).setup()
            assertTrue(idleUntil { GlobalContext.get().get<DataManager>().getKeyTag() != null })

            // The tile's balance: the card's 12 cents a litre.
            val aasf = Robolectric.buildActivity(AasfDetailsBottomSheet::class.java, open(dashboard, rewards, "RewardsTileModel")).setup().get()
            assertTrue(texts(aasf.window.decorView).contains(CentsFormat().format(12)))

            // The key tag's two coffees of six, as stamps on its tile.
            val list = rewards.requireView()
            val stamps = views(list.listItem(list.listModels().indexOf("AccumulatingWbcRewardModel"))).filterIsInstance<AccumulatingStampView>().single()
            assertEquals(2, stamps.tile!!.currentCount)
            assertEquals(6, views(stamps).filterIsInstance<StampLayout>().single().childCount)
            val wbc = Robolectric.buildActivity(WbcDetailsBottomSheet::class.java, open(dashboard, rewards, "AccumulatingWbcRewardModel")).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Its bonus coffees and when the next expires.
            val shown = views(wbc.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            assertTrue("shown: $shown", shown.containsAll(listOf("Bonus coffees 2", "Expiry text single 31 Dec")))
            wbc.backgroundView!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(wbc.isFinishing)

            assertEquals(CarWashLoyaltyBottomSheetActivity::class.java.name,
                open(dashboard, rewards, "RewardsCarWashEmptyViewModel").component!!.className)
        }
    }

    @Test
    fun qrDetailRetryOffersToReplaceTheCard() {
        BackendSession().use { session ->
            addAasfCard(session, enabled = false)
            val (dashboard, rewards) = rewardsTab(session)
            assertTrue(idleUntil { rewards.requireView().listModels().contains("RewardsTileModel") })
            val (intent, qr) = openQrDetail(dashboard, rewards)

            // The card is linked but not yet usable: the screen returns "retry", and the tab offers to replace it.
            qr.binding.tvEmptyCard.performClick()
            shadowOf(dashboard).receiveResult(intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
            tapDialogButton(RuntimeEnvironment.getApplication().getString(R.string.reset))
            assertTrue(idleUntil { session.backend.user(session.userId).getAsJsonArray("syvalio_cards").size() == 0 })
            var next: Intent? = null
            assertTrue(idleUntil { shadowOf(dashboard).nextStartedActivity?.also { next = it } != null })
            assertEquals(AddAasfCardActivity::class.java.name, next!!.component!!.className)
        }
    }

    @Test
    fun qrDetailAddCardReturnsRefreshAndTheTabReloads() {
        BackendSession().use { session ->
            val (dashboard, rewards) = rewardsTab(session)
            assertTrue(idleUntil { rewards.requireView().listModels().any { it.contains("AASFEmpty") } })
            val (intent, qr) = openQrDetail(dashboard, rewards)

            // The hint under the code offers to add a card.
            shadowOf(Looper.getMainLooper()).idle()
            qr.binding.rootLayout.performClick()
            assertTrue(idleUntil { shadowOf(qr).peekNextStartedActivity() != null })
            assertEquals(AddAasfCardActivity::class.java.name, shadowOf(qr).nextStartedActivity.component!!.className)
            // A wash bought meanwhile shows once the tab has reloaded.
            session.backend.dashboardEndpoints.addCarWashStamp(session.userId)
            shadowOf(dashboard).receiveResult(intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
            assertTrue(idleUntil { rewards.requireView().listModels().any { it.contains("CarWashAccumulating") } })
        }
    }

    @Test
    fun aasfSheetsTermsOpenTheTerms() {
        BackendSession().use { session ->
            addAasfCard(session, enabled = true)
            val (dashboard, rewards) = rewardsTab(session)
            val aasf = Robolectric.buildActivity(AasfDetailsBottomSheet::class.java, open(dashboard, rewards, "RewardsTileModel")).setup().get()
            PromoScreens.binding<BottomSheetAasfDetailsBinding>(aasf).labelSeven.performClick()
            assertTrue(idleUntil { shadowOf(aasf).peekNextStartedActivity() != null })
            assertEquals(TermsAndConditionsActivity::class.java.name, shadowOf(aasf).nextStartedActivity.component!!.className)
        }
    }
}
