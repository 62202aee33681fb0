package com.bp.bpmenz.dashboard

import app.inappmessage.InAppNotificationTask
import app.testing.BackendSession
import com.bp.bpmenz.carnival.BPMeMessageActivity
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
import java.lang.ref.WeakReference
import java.util.Date

/** An in-app message opens the message screen, which shows it and marks it read: the unread count falls. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Test
    fun readingAMessageLowersTheUnreadCount() {
        BackendSession().use { session ->
            session.signIn()
            FentetecMobile().b(7, null)
            val message = Message("m2", "text_message", "Fuel deal", "5c off today", "<p>5c off today</p>", null, null,
                Date(), mapOf(), false)
            MessageStream.add(message)
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup()
            val dashboard = controller.get()
            val viewModel = dashboard.getViewModel<DashboardViewModel>()
            assertTrue(idleUntil { viewModel.hasUnread.value == true })

            InAppNotificationTask(app, message, WeakReference(dashboard)).run()
            views(dashboard.window.decorView).first { "5c off today" in texts(it) && it.hasOnClickListeners() }.performClick()
            val open = shadowOf(dashboard).nextStartedActivity
            assertEquals(BPMeMessageActivity::class.java.name, open.component!!.className)
            val screen = Robolectric.buildActivity(BPMeMessageActivity::class.java, open).setup().get()
            assertTrue(idleUntil { texts(screen.window.decorView).contains("5c off today") })

            controller.pause().resume()
            assertTrue(idleUntil { viewModel.hasUnread.value == false })
            assertEquals(0, MessageStream.unreadCount)
        }
    }
}
