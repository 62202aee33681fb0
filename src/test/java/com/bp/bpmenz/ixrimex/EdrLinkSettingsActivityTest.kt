package com.bp.bpmenz.ixrimex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ixrimex.EdrUnlinkFragment
import app.testing.BackendSession
import app.testing.idleMainLooperUntil
import com.bp.bpmenz.R
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Side menu → Everyday Rewards: the user's link state decides the page; link opens the partner's page, unlink goes back to the offer. */
@RunWith(RobolectricTestRunner::class)
class EdrLinkSettingsActivityTest {

    private fun open() = Robolectric.buildActivity(EdrLinkSettingsActivity::class.java,
        EdrLinkSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun notLinkedOffersTheLinkAndOpensItAfterTheWait() {
        BackendSession().use { session ->
            session.signIn()
            val activity = open()
            val offer = activity.supportFragmentManager.fragments.filterIsInstance<EdrRewardsFragment>().single()
            val button = offer.requireView().requireViewById<Button>(R.id.edrLinkButton)
            idleMainLooperUntil("the link offer") { button.text.toString() == "Link Everyday Rewards" }
            assertEquals(2, offer.requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

            // The link waits for the consent box.
            assertFalse(button.isEnabled)
            offer.requireView().requireViewById<CheckBox>(R.id.checkBox).performClick()
            assertTrue(button.isEnabled)
            button.performClick()
            val wait = shadowOf(activity).nextStartedActivityForResult
            assertEquals(EdrLoadingActivity::class.java.name, wait.intent.component!!.className)
            val loading = Robolectric.buildActivity(EdrLoadingActivity::class.java, wait.intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(loading.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(loading).resultCode)
            val browser = shadowOf(loading).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(session.backend.baseUrl() + "everyday_rewards/link?user=" + session.userId, browser.dataString)

            shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, null)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun linkedShowsTheUnlinkPageAndUnlinksBackToTheOffer() {
        BackendSession().use { session ->
            session.backend.user(session.userId).addProperty("everyday_rewards_status", "linked")
            session.signIn()
            val activity = open()
            val unlink = activity.supportFragmentManager.fragments.filterIsInstance<EdrUnlinkFragment>().single()
            val confirm = unlink.requireView().requireViewById<Button>(R.id.confirmButton)
            idleMainLooperUntil("the unlink page") { confirm.text.toString() == "Unlink card" }

            confirm.performClick()
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.positiveButton.performClick()
            idleMainLooperUntil("the offer again") { activity.supportFragmentManager.fragments.any { it is EdrRewardsFragment } }
            assertEquals("UNLINKED", session.backend.user(session.userId).get("everyday_rewards_status").asString)
        }
    }
}
