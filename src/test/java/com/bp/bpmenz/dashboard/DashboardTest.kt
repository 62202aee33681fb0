/*
 * Tests the dashboard in two ways: as reached from GateKeeperActivity after sign in, and opened
 * directly with an in-app notification and a site. The first test checks the fragment order, the
 * home list, the backend's banner notification and its delivery, the unread flag and tab
 * switching. The second answers the favourite-site and review dialogs and checks what the backend
 * recorded. Each wait goes through idleUntil, which returns false after 10 s, so it is wrapped in
 * assertTrue.
 */
package com.bp.bpmenz.dashboard

import android.content.Intent
import app.inappmessage.InAppNotificationDetail
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.intro.AppStartTest
import com.bp.bpmenz.intro.GateKeeperActivity
import com.fentetec.mobile.sdk.FentetecMobile
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The dashboard a signed-in user reaches from the start, with its tabs, counts, prompts and notifications. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun signedInUserReachesTheDashboardFromTheStart() {
        BackendSession().use { session ->
            val endpoints = session.backend.dashboardEndpoints
            // The status and the notification are set on the backend before signIn and before the
            // gate activity is started.
            endpoints.setEverydayRewardsStatus(session.userId, "linked")
            endpoints.addNotification(session.userId, "EDR_LINKED", "Card linked", "Your Everyday Rewards card is linked")
            session.signIn()
            FentetecMobile().b(7, null)
            MessageStream.add(Message("m1", "text_message", "Hi", "Welcome", "", null, null, Date(), mapOf(), false))

            val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
            // GateKeeperActivity is expected to start DashboardActivity, and that same intent is
            // used to build the dashboard.
            val toDashboard = AppStartTest.nextStarted(gate)
            assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, toDashboard).setup().get()

            // Only the first three fragments are compared, so fragments added after them do not
            // affect this check.
            assertEquals(listOf("MenuFragment", "HomeFragment", "RewardsFragment"),
                dashboard.supportFragmentManager.fragments.map { it.javaClass.simpleName }.take(3))
            // Index 1 is HomeFragment, per the order asserted above.
            val home = dashboard.supportFragmentManager.fragments[1]
            // A new user sees the home tiles the stand-in offers, under the header.
            assertTrue(idleUntil { home.requireView().listModels().size > 1 })
            assertEquals("HeaderModel", home.requireView().listModels().first())
            // The backend's banner notification is shown and reported delivered.
            assertTrue(idleUntil { texts(dashboard.window.decorView).contains("Your Everyday Rewards card is linked") })
            // The notification counts as delivered once the backend's list for the user is null or
            // empty.
            assertTrue(idleUntil { endpoints.notifications[session.userId].isNullOrEmpty() })
            assertEquals(true, dashboard.getViewModel<DashboardViewModel>().hasUnread.value)
            dashboard.selectTab(2)
            // Tab 2 is RewardsFragment in the order above, and its view must become shown.
            assertTrue(idleUntil { dashboard.supportFragmentManager.fragments[2].view?.isShown == true })
        }
    }

    @Test
    fun dashboardShowsItsNotificationAndPrompts() {
        BackendSession().use { session ->
            session.signIn()
            val siteId = session.backend.addSite("Wellington Central", -41.2906839, 174.7748388)
            val app = RuntimeEnvironment.getApplication()
            val intent = DashboardActivity.createIntent(app, false, InAppNotificationDetail("Thanks", "Your coffee is ordered"),
                null, siteId, true)
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
            // The notification body is expected right after setup, without waiting.
            assertTrue(texts(dashboard.window.decorView).contains("Your coffee is ordered"))

            // The favourite-site dialog is answered first, then the review dialog. tapDialogButton
            // idles the looper and throws if no shown dialog has a TextView with that text.
            tapDialogButton(app.getString(R.string.add_fav_site_dialog_confirm))
            assertTrue("dialogs: " + ShadowDialog.getShownDialogs().map { it.isShowing to texts(it.window!!.decorView) },
                idleUntil { session.backend.dashboardEndpoints.favouriteSites[session.userId] == siteId })

            tapDialogButton(app.getString(R.string.review_dialog_rate))
            var store: Intent? = null
            // nextStartedActivity is consumed as it is read, so it is saved into store inside the
            // wait.
            assertTrue(idleUntil { shadowOf(dashboard).nextStartedActivity?.also { store = it } != null })
            assertEquals(Intent.ACTION_VIEW, store!!.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.bp.bpmenz", store!!.dataString)
            // Choosing rate is recorded by the backend as "acknowledge" for the user, alongside
            // the ACTION_VIEW intent to the app's store listing.
            assertEquals("acknowledge", session.backend.dashboardEndpoints.reviewPromptAnswers[session.userId])
        }
    }
}
