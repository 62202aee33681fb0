/*
 * Tests the message inbox and the in-app message. The first test adds two messages to
 * MessageStream, opens the inbox, deletes one by invoking the list's swipe callback and opens the
 * one that remains. The second shows an in-app notification on the dashboard and opens the message
 * screen from it. It then checks that after the dashboard resumes, the unread flag and
 * MessageStream's unread count have both dropped.
 */
package com.bp.bpmenz.dashboard

import app.inappmessage.InAppNotificationTask
import androidx.recyclerview.widget.RecyclerView
import app.swipe.SwipeDismissRecyclerViewTouchListener
import app.testing.BackendSession
import com.evnetix.stream.card.CarnivalMessageStreamActivity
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

/** The inbox and in-app messages: both open the message screen, which shows the message and marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Test
    fun inboxListsTheMessagesDeletesBySwipeAndOpensOne() {
        BackendSession().use { session ->
            session.signIn()
            FentetecMobile().b(7, null)
            MessageStream.add(Message("m3", "text_message", "Old news", "Yesterday's deal", "", null, null, Date(), mapOf(), false))
            // The two messages are added in order, m3 then m4.
            MessageStream.add(Message("m4", "text_message", "Fresh news", "Today's deal", "", null, null, Date(), mapOf(), false))
            val app = RuntimeEnvironment.getApplication()
            val inbox = Robolectric.buildActivity(CarnivalMessageStreamActivity::class.java,
                CarnivalMessageStreamActivity.createIntent(app)).setup().get()
            val list = views(inbox.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter != null }
            assertTrue(idleUntil { list.adapter?.itemCount == 2 })

            // A swipe across the first row: the list's swipe listener hands its position to the screen.
            val swipe = RecyclerView::class.java.getDeclaredField("mOnItemTouchListeners").apply { isAccessible = true }
                .get(list) as List<*>
            // No touch events are sent. RecyclerView's private mOnItemTouchListeners field and the
            // private callbacks field of the first SwipeDismissRecyclerViewTouchListener are read
            // by reflection so onSwiped can be called directly. getDeclaredField throws if either
            // field name differs.
            val callbacks = swipe.filterIsInstance<SwipeDismissRecyclerViewTouchListener>().first().let {
                SwipeDismissRecyclerViewTouchListener::class.java.getDeclaredField("callbacks").apply { isAccessible = true }
                    .get(it) as SwipeDismissRecyclerViewTouchListener.SwipeCallbacks
            }
            // Row 0 is swiped. Since m4 is what remains at row 0 afterwards, the swiped row held
            // m3; the list is then expected to hold 1 row and the unread count to be 1.
            callbacks.onSwiped(list, intArrayOf(0))
            assertTrue(idleUntil { MessageStream.unreadCount == 1 })
            assertEquals(1, list.adapter!!.itemCount)

            // tapListItem binds a new holder for row 0 and clicks it. The started intent is read
            // at once, without waiting.
            inbox.window.decorView.tapListItem(0)
            val open = shadowOf(inbox).nextStartedActivity
            assertEquals(BPMeMessageActivity::class.java.name, open.component!!.className)
            // The message id travels under the MESSAGE_ID extra of the messaging SDK.
            assertEquals("m4", open.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID"))
        }
    }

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
            // Waits until the dashboard reports unread before the message is read.
            assertTrue(idleUntil { viewModel.hasUnread.value == true })

            // run() is called on the test thread to show the notification on the dashboard held by
            // the weak reference.
            InAppNotificationTask(app, message, WeakReference(dashboard)).run()
            // views lists parents before children, so first picks the outermost clickable view
            // whose texts include the message body.
            views(dashboard.window.decorView).first { "5c off today" in texts(it) && it.hasOnClickListeners() }.performClick()
            val open = shadowOf(dashboard).nextStartedActivity
            assertEquals(BPMeMessageActivity::class.java.name, open.component!!.className)
            // The message screen is built from the intent the tap started and must show the body's
            // text.
            val screen = Robolectric.buildActivity(BPMeMessageActivity::class.java, open).setup().get()
            assertTrue(idleUntil { texts(screen.window.decorView).contains("5c off today") })

            // The dashboard is paused and resumed after the message is read; only then are the
            // unread flag expected to be false and the count 0.
            controller.pause().resume()
            assertTrue(idleUntil { viewModel.hasUnread.value == false })
            assertEquals(0, MessageStream.unreadCount)
        }
    }
}
