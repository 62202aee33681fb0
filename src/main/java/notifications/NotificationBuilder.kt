package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.fentetec.mobile.sdk.NotificationCategory
import customization.NotificationAction
import customization.NotificationStyle

class NotificationBuilder {
    companion object

    var priority: Int = 0
        private set
    var smallIcon: Int = 0
        private set
    var lockScreenVisibility: Int = 0
        private set
    var ledColor: Int = 0
        private set
    var styleFlags: Int = 0
        private set
    var groupPriority: Int = 0
        private set

    var intent: Intent? = null
        private set
    var vibratePattern: LongArray = LongArray(0)
        private set

    private var notificationChannel: NotificationChannel? = null

    var categories = HashMap<String, NotificationCategory>()
        private set
    var actions = HashSet<NotificationCompat.Action>()
        private set

    var visibility: Int = 0
        private set

    var sound: Uri? = null
        private set

    val style: NotificationStyle?
        get() = null

    val action: NotificationAction?
        get() = null

    // Falls back to a default channel, created once on first access
    val channel: NotificationChannel
        get() {
            if (notificationChannel == null) {
                // Importance, sound and vibration for this id are fixed once the channel is
                // registered with the system, so later changes here will not affect an existing
                // install.
                notificationChannel = NotificationChannel("channel_default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            }
            // Once setChannel has run, the supplied channel is returned and no default is ever
            // created.
            return notificationChannel!!
        }

    val hasActions get() = actions.isNotEmpty()

    fun setLedColor(argb: Int): NotificationBuilder {
        ledColor = argb
        return this
    }

    fun setChannel(notificationChannel: NotificationChannel): NotificationBuilder {
        this.notificationChannel = notificationChannel
        return this
    }

    fun setSmallIcon(icon: Int): NotificationBuilder {
        smallIcon = icon
        return this
    }

    fun addCategory(category: NotificationCategory): NotificationBuilder {
        // Categories are keyed by e(), so adding a category with the same key replaces the earlier
        // one.
        this.categories[category.e()] = category
        return this
    }
}
