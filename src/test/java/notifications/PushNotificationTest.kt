package notifications

import android.app.Notification
import android.app.NotificationManager
import com.bp.bpmenz.intro.GateKeeperActivity
import com.fentetec.mobile.sdk.internal.FcmService
import com.fentetec.mobile.sdk.internal.NotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push the SDK's handler receives is posted as the app builds it: its texts, its category's actions, the tap
 * that opens the app.
 * An action that opens the app goes through NotificationActivity too; one with its own intent is a broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushIsPostedWithItsTextsCategoryActionsAndTapThroughNotificationActivity() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message_id", "m-1")
            .addData("title", "Fuel offer")
            .addData("body", "10c off a litre today")
            .addData("category", "st_cat_yes_no")
            .build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Fuel offer", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("10c off a litre today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Yes", "No"), posted.actions.map { it.title.toString() })
        assertEquals(NotificationActivity::class.java.name,
            shadowOf(posted.contentIntent).savedIntent.component!!.className)
        val (yes, no) = posted.actions.map { shadowOf(it.actionIntent) }
        assertEquals(NotificationActivity::class.java.name, yes.savedIntent.component!!.className)
        assertEquals("Yes", yes.savedIntent.getCharSequenceExtra("action_title").toString())
        assertTrue(no.isBroadcast)

        // The tap: NotificationActivity hands it on and the app opens at its launcher.
        val tapped = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).create().get()
        val opened = shadowOf(tapped).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GateKeeperActivity::class.java.name, opened.component!!.className)
        assertEquals("m-1", opened.getStringExtra("message_id"))
    }
}
