package com.bp.bpmenz.dashboard

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.testing.BackendSession
import com.bp.bpmenz.dashboard.rewards.qrcode.QRDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rewards tab: the user's key tag and stamps from the rewards endpoint, refresh, and the QR detail screen. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    private fun rewardsTab(session: BackendSession): Pair<DashboardActivity, Fragment> {
        session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup().get()
        dashboard.selectTab(2)
        return dashboard to dashboard.supportFragmentManager.fragments[2]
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
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue("shown: ${rewards.requireView().listModels()}", idleUntil { rewards.requireView().listModels().any { it.contains("CarWashAccumulating") } })

            rewards.requireView().tapListItem(0)
            var qr: Intent? = null
            assertTrue(idleUntil { shadowOf(dashboard).nextStartedActivity?.also { qr = it } != null })
            assertEquals(QRDetailActivity::class.java.name, qr!!.component!!.className)
            assertEquals(listOf("v4"), session.backend.dashboardEndpoints.rewardsRequests.distinct())
        }
    }

    @Test
    fun everydayRewardsUsersGetTheV5Rewards() {
        BackendSession().use { session ->
            session.backend.dashboardEndpoints.setEverydayRewardsStatus(session.userId, "linked")
            val (_, rewards) = rewardsTab(session)
            assertTrue("shown: ${rewards.requireView().listModels()}", idleUntil { rewards.requireView().listModels().any { it.contains("Edr") } })
            assertEquals(listOf("v5"), session.backend.dashboardEndpoints.rewardsRequests.distinct())
        }
    }
}
