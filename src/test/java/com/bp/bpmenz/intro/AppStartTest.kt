package com.bp.bpmenz.intro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.testing.Screens
import com.bp.bpmenz.progress.BlockProgressActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * The app's start as the launcher runs it: GateKeeperActivity checks the build with the backend
 * stand-in and routes a new user through the warning tile to the intro screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /**
         * Shared by every test in the class, set in `startBackend`; each test sets its own minimum
         * build on it.
         */
        private lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn()
            System.setProperty("bpme.baseUrl", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.close()

        /** Runs the main looper until [activity] starts another screen (the backend answers on another thread). */
        fun nextStarted(activity: Activity): Intent {
            // Polls for up to 10 seconds, running the looper and sleeping 20 ms between checks,
            // and returns the first started intent.
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
            // If nothing was started before the deadline, the failure names the activity that
            // started no screen.
            throw AssertionError("${activity.javaClass.simpleName} started no screen")
        }

        fun texts(view: View): List<String> = Screens.texts(view)
    }

    @Test
    fun newUserGoesThroughTheWarningToTheIntroScreen() {
        // With a minimum of 1000 the build is expected to pass, so the gate sends the new user to
        // the warning.
        backend.setMinimumSupportedBuild(1000)
        val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
        val toWarning = nextStarted(gate)
        assertEquals(WarningActivity::class.java.name, toWarning.component!!.className)

        val warning = Robolectric.buildActivity(WarningActivity::class.java, toWarning).setup().get()
        warning.findViewById<View>(com.bp.bpmenz.R.id.button)!!.performClick()
        // The warning's button starts the intro at once, so no polling is needed here.
        val toIntro = shadowOf(warning).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        val shown = texts(intro.window.decorView)
        // The shown texts are only printed; the assertion below checks just the secondary button.
        println("Intro screen shows: $shown")
        assertNotNull(intro.findViewById(com.bp.bpmenz.R.id.secondaryButton))
    }

    @Test
    fun unsupportedBuildIsBlocked() {
        // With a minimum of 2000 the build is expected to be blocked.
        backend.setMinimumSupportedBuild(2000)
        val gate = Robolectric.buildActivity(GateKeeperActivity::class.java).setup().get()
        val toBlock = nextStarted(gate)
        assertEquals(BlockProgressActivity::class.java.name, toBlock.component!!.className)
        // The block reason comes through as a serializable extra under `blockReasonTag`.
        assertEquals(BlockProgressActivity.Reason.MANDATORY_NEW_VERSION,
            toBlock.getSerializableExtra(BlockProgressActivity.blockReasonTag))
    }
}
