/*
 * Starts `GateKeeperActivity`, waits for it to launch `BlockProgressActivity` for a result, and
 * builds that screen from the same intent. Each test first sets backend state that should block
 * the user, then presses the block dialog's positive button. It then checks either the result
 * handed back or the store link that was opened.
 */
package com.bp.bpmenz.progress

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.account.User
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start's block gate: new terms to accept, or a build the backend no longer supports. */
@RunWith(RobolectricTestRunner::class)
class BlockGateTest {

    /**
     * This is shared by both tests. It fails if the gate starts any screen other than the block
     * screen.
     */
    private fun blockScreen(): Activity {
        val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
        val toBlock = Screens.await("block screen") { shadowOf(gate).nextStartedActivityForResult }
        assertEquals(BlockProgressActivity::class.java.name, toBlock.intent.component!!.className)
        return Robolectric.buildActivity(BlockProgressActivity::class.java, toBlock.intent).setup().get()
    }

    @Test
    fun acceptingTheNewTermsLetsTheUserGoOn() = BackendSession().use { session ->
        session.backend.user(session.userId).addProperty("current_tcs_accepted", false)
        session.signIn()
        val block = blockScreen()

        (Screens.dialog() as BasicDialog).binding.positiveButton.performClick()
        // `takeIf` turns false into null, so `await` keeps waiting until the activity is
        // finishing.
        Screens.await("block screen finished") { block.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(block).resultCode)
        assertTrue(session.backend.user(session.userId).get("current_tcs_accepted").asBoolean)
        // The result intent carries the updated `User` parcel under `userTag`, and it must already
        // show the terms as accepted.
        val user = shadowOf(block).resultIntent.getParcelableExtra<User>(BlockProgressActivity.userTag)!!
        assertTrue(user.isCurrentTCsAccepted())
    }

    @Test
    fun anUnsupportedBuildSendsTheUserToThePlayStore() = BackendSession().use { session ->
        session.backend.setMinimumSupportedBuild(2000)
        val block = blockScreen()

        (Screens.dialog() as BasicDialog).binding.positiveButton.performClick()
        val store = Screens.nextStarted(block)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=${block.packageName}"), store.data)
    }
}
