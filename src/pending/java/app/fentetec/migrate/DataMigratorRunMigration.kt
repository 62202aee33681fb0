/*
 * Moves device info and stored CSV events from shared preferences into the database, then empties
 * the preferences. invoke inserts a device row for appId only when none is found. It then parses
 * each stored event string into a session or custom list and bulk-inserts each list that is not
 * empty. It returns whether clearing the preferences committed.
 */
package app.fentetec.migrate

import android.content.SharedPreferences
import app.messages.BuildConfig
import app.messages.StateHandler
import app.tracking.CustomEvent
import app.tracking.DeviceData
import app.tracking.SessionEvent
import java.text.ParseException

class DataMigratorRunMigration(
    private val preferences: SharedPreferences,
    private val holder: DatabaseHolder,
    private val appId: String,
) {

    suspend operator fun invoke(): Boolean {
        // Missing values become null for the token and -1 for the notification settings.
        val keyToken = preferences.getString("CARNIVAL_KEY_TOKEN", null)
        val notificationSettings = preferences.getInt("com.carnival.sdk.PREFS_KEY_NOTIFICATION_SETTINGS", -1)
        val deviceDao = holder.db.getPreferenceDao()

        if (deviceDao.findDeviceByToken(appId) == null) {
            deviceDao.insertDevice(
                DeviceData(
                    appId,
                    keyToken,
                    notificationSettings
                )
            )
        }

        //Migrate stale events
        preferences?.getStringSet("com.fentetec.mobile.sdk.CSV_EVENTS_SET", null)?.let {
            val sessionEvents = mutableListOf<SessionEvent>()
            val customEvents = mutableListOf<CustomEvent>()
            // A string containing both words is parsed as a session event because that branch is
            // tested first, and strings containing neither are ignored.
            it.forEach { event: String ->
                try {
                    when {
                        event.contains("session") -> sessionEvents.add(SessionEvent.PARSER.parse(event))
                        event.contains("custom") -> customEvents.add(CustomEvent.PARSER.parse(event))
                    }
                } catch (exception: ParseException) {
                    // An unparseable event is dropped and logged only in debug builds, and the
                    // loop goes on to the next one.
                    if (BuildConfig.DEBUG) {
                        StateHandler.getInstance().policy.log("FentetecMobile", "Failed to parse CSV event ($event): ${exception.localizedMessage}")
                    }
                }
            }

            if (sessionEvents.isNotEmpty()) {
                holder.db.getSessionDao().insertSessionEvents(sessionEvents)
            }

            if (customEvents.isNotEmpty()) {
                holder.db.getCustomEventDao().insertEvents(customEvents)
            }

            // clear() removes every key in this preferences file, not only the migrated ones, and
            // commit writes synchronously and returns false if the write fails.
            return preferences.edit().clear().commit()
        }

        return preferences.edit().clear().commit()
    }
}
