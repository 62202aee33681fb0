package app.messages

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.tracking.DeviceData
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * This class abstracts the user's device.
 * Device information is stored here and accessible through getInstance().
 */
class Device {
    val attributes: MutableMap<String, JsonPayload<*>?>

    val deviceId: AtomicReference<String>
    val externalId: AtomicReference<String>
    val optedOut: AtomicBoolean
    val deviceToken: AtomicReference<String>
    val userId: AtomicReference<String>

    suspend fun setDeviceId(id: String) {
        // Without an app key the id is not persisted at all, and a warning is logged only in debug
        // builds.
        if (StateHandler.getInstance().appKey.isNullOrEmpty()) {
            if (SdkVersions.DEBUG) {
                StateHandler.getInstance().logger.w(
                    "FentetecMobile",
                    "Unable to save device Id '$id' without an App Key"
                )
            }
        } else {
            val deviceDao = StateHandler.getInstance().databaseProvider.getDatabase().deviceDao()
            // The id is looked up as a token, and a row is inserted only when none exists, so
            // calling this again with the same id adds no duplicate row.
            val device = deviceDao.findDeviceByToken(id)
            if (device == null) {
                // The new row stores null and -1 in its remaining fields.
                val odevice = DeviceData(id, null, -1)
                deviceDao.insertDevice(odevice)
            }
        }
    }

    /**
     * Retrieve the stored device Id.
     *
     * @return the device Id, or null if none is stored.
     */
    suspend fun getToken(): String? {
        return StateHandler.getInstance().databaseProvider.getDatabase().deviceDao().getToken()
    }

    /**
     * Retrieve the version of the Host App that is using the SDK.
     *
     * @return the App's version, or an empty string if it can't be found.
     */
    val appVersion: String
        get() {
            // With no context available, this returns an empty string instead of throwing.
            val context = StateHandler.getInstance().context ?: return ""
            try {
                // Tiramisu (API 33) and later use the PackageInfoFlags overload; older releases
                // use the int-flags overload.
                val pInfo =
                    if (SdkVersions.isAtLeastTiramisu()) context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    ) else context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = if (pInfo != null) pInfo.versionName else null
                return versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                if (SdkVersions.DEBUG) StateHandler.getInstance().logger.e(
                    "FentetecMobile",
                    "Unable to find app version: " + e.localizedMessage
                )
            }
            return ""
        }

    /**
     * Store an attribute under the given key.
     */
    fun putAttribute(key: String, attribute: JsonPayload<*>?) {
        // The map is synchronized already, but the explicit lock means this write also excludes
        // callers that iterate while holding the same monitor.
        synchronized(attributes) { attributes[key] = attribute }
    }

    suspend fun updateToken(token: String?) {
        StateHandler.getInstance().databaseProvider.getDatabase().deviceDao().updateToken(token)
    }

    /**
     * Retrieve the name of the hardware the device runs.
     *
     * @return the value of Build.HARDWARE.
     */
    val hardwareName: String
        get() = Build.HARDWARE

    suspend fun getLastToken(): String? {
        return StateHandler.getInstance().databaseProvider.getDatabase().deviceDao().getLastToken()
    }

    suspend fun hasDeviceId(): Boolean {
        // A stored token that is empty counts as having no device id.
        return !getToken().isNullOrEmpty()
    }

    companion object {

        private const val NOTIFICATION_STATUS_ON = 1
        private const val NOTIFICATION_STATUS_OFF = 0
        private const val NOTIFICATION_STATUS_PARTIAL = 2

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance = AtomicReference<Device?>()

        /**
         * Retrieves the singleton instance for this class.
         *
         * @return the Device.
         */
        fun getInstance(): Device? = instance.get()

        /**
         * Retrieve the notification status of the user's device.
         *
         * NOTIFICATION_STATUS_OFF is returned when notifications are disabled, or when every
         * NotificationChannel has IMPORTANCE_NONE.
         * NOTIFICATION_STATUS_PARTIAL is returned when some channel is enabled but none is above IMPORTANCE_MIN.
         * NOTIFICATION_STATUS_ON is returned otherwise, also before API 26 or when there are no channels.
         * Without a context, NOTIFICATION_STATUS_OFF is returned on API 33 and above, else NOTIFICATION_STATUS_ON.
         *
         * @return the notification status; one of [NOTIFICATION_STATUS_OFF, NOTIFICATION_STATUS_ON, NOTIFICATION_STATUS_PARTIAL].
         *
         * @see android.app.NotificationChannel
         */
        fun getNotificationStatus(): Int {
            val context = StateHandler.getInstance().context
            if (context == null) {
                // Without a context the status cannot be checked. From API 33 posting
                // notifications needs a runtime permission, so OFF is assumed there; on older
                // releases notifications are on by default.
                return if (SdkVersions.isAtLeastTiramisu()) NOTIFICATION_STATUS_OFF else NOTIFICATION_STATUS_ON
            }
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            return if (!notificationManagerCompat.areNotificationsEnabled()) {
                NOTIFICATION_STATUS_OFF
            } else if (!SdkVersions.isAtLeastO()) {
                NOTIFICATION_STATUS_ON
            } else {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                val channels: List<NotificationChannel>? =
                    notificationManager?.getNotificationChannels()
                if (channels == null || channels.isEmpty()) {
                    return NOTIFICATION_STATUS_ON
                }
                var allChannelsMinOrOff = true
                var allChannelsOff = true
                // One channel above MIN is enough for ON. A channel at MIN but not NONE clears
                // only allChannelsOff. For example, importances {NONE, MIN} give PARTIAL and
                // {NONE, NONE} give OFF.
                for (channel in channels) {
                    when {
                        channel.importance > NotificationManager.IMPORTANCE_MIN -> {
                            allChannelsMinOrOff = false
                            allChannelsOff = false
                        }
                        channel.importance > NotificationManager.IMPORTANCE_NONE -> {
                            allChannelsOff = false
                        }
                    }
                }
                when {
                    !allChannelsMinOrOff -> NOTIFICATION_STATUS_ON
                    allChannelsOff -> NOTIFICATION_STATUS_OFF
                    else -> NOTIFICATION_STATUS_PARTIAL
                }
            }
        }
    }

    init {
        deviceId = AtomicReference()
        externalId = AtomicReference()
        // The opt-out state starts as the inverse of the SDK's defaultOptIn setting.
        optedOut = AtomicBoolean(!StateHandler.getInstance().defaultOptIn)
        deviceToken = AtomicReference()
        userId = AtomicReference()
        // A synchronized map, because attributes can be written from more than one thread.
        attributes = Collections.synchronizedMap(HashMap())
    }
}
