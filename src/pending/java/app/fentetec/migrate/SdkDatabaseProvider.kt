/*
 * Supplies the three DAOs the migration uses for sessions, custom events and devices.
 */
package app.fentetec.migrate

import app.fentetec.dao.CustomEventDao
import app.fentetec.dao.DeviceDao
import app.fentetec.dao.SessionEventDao

interface SdkDatabaseProvider {

  fun getSessionDao(): SessionEventDao
  fun getCustomEventDao(): CustomEventDao
  fun getPreferenceDao(): DeviceDao
}
