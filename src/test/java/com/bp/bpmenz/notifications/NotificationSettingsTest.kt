/*
 * Sets Robolectric's shadow NotificationManager before and after the activity starts, and checks
 * that the switch follows it. It then taps the switch and inspects the system-settings intent it
 * starts. The BackendSession is only held open for the test's length by use.
 */
package com.bp.bpmenz.notifications

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import app.testing.BackendSession
import app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The side menu's notification settings: the switch follows the system setting and opens it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Test
    fun theSwitchMirrorsTheSystemSettingAndOpensIt() = BackendSession().use {
        val app = RuntimeEnvironment.getApplication()
        val system = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The setting is disabled before setup, so the switch's first state must be off.
        system.setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(NotificationManagementActivity::class.java,
            NotificationManagementActivity.createIntent(app)).setup()
        val switch = findSwitch(controller.get().window.decorView)!!
        assertFalse(switch.isChecked)

        system.setNotificationsEnabled(true)
        // Re-enabling the setting alone is not relied on to move the switch. The pause and resume
        // stand for returning from the system screen.
        controller.pause().resume()
        // Screens.await keeps waiting while the block returns null, and takeIf turns false into
        // null.
        Screens.await("switch on") { switch.isChecked.takeIf { it } }

        switch.performClick()
        val settings = Screens.nextStarted(controller.get())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Sending the user to the system screen leaves this activity open.
        assertTrue(!controller.get().isFinishing)
    }

    /**
     * A depth-first search in child order that returns the first SwitchCompat, or null. The
     * caller's !! makes a missing switch fail the test.
     */
    private fun findSwitch(view: android.view.View): SwitchCompat? = when (view) {
        is SwitchCompat -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSwitch(view.getChildAt(it)) }
        else -> null
    }
}
