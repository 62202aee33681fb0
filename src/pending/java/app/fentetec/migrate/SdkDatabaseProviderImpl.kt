/*
 * Builds the SDK Room database on first use and hands out its DAOs. Every DAO getter goes through
 * getDatabase, so the factory completes at most once.
 */
package app.fentetec.migrate

import androidx.room.Room
import app.messages.StateHandler
import app.fentetec.dao.CustomEventDao
import app.fentetec.dao.DeviceDao
import app.fentetec.dao.SessionEventDao
import com.fentetec.mobile.sdk.internal.database.SdkDatabase
import java.util.concurrent.TimeUnit

class SdkDatabaseProviderImpl : SdkDatabaseProvider {
    /**
     * Default lazy is synchronized, so concurrent first calls build a single database, and if the
     * factory throws, the next access tries again.
     */
    val databaseLazy = lazy(DatabaseFactory)

    override fun getSessionDao(): SessionEventDao = getDatabase().H()
    override fun getCustomEventDao(): CustomEventDao = getDatabase().F()
    override fun getPreferenceDao(): DeviceDao = getDatabase().G()
    fun getDatabase(): SdkDatabase = databaseLazy.value

    private object DatabaseFactory: (() -> SdkDatabase) {
        override fun invoke(): SdkDatabase {
            val context = StateHandler.getInstance()
                .context ?: throw IllegalStateException(
                "Fentetec Mobile has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method"
            )

            // The database closes itself after one second without use and reopens on the next
            // access.
            return Room.databaseBuilder(context, SdkDatabase::class.java, "st_sdk_db")
                .setAutoCloseTimeout(1, TimeUnit.SECONDS)
                .build()
        }
    }
}
