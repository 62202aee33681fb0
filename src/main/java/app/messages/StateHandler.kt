/*
 * Keeps messaging state in one shared instance reached through the companion's getInstance, which
 * creates it on the first call. The notification builder is built on its first read, and its
 * categories are registered through hooks at that time.
 */
package app.messages

import android.content.Context
import java.util.concurrent.locks.ReentrantLock
import notifications.NotificationBuilder
import logging.Logger
import app.api.Scheduler

internal class StateHandler {

    var client: NotificationBuilder? = null
        get() {
            // registerCategories runs before the builder is stored, so if it throws, field stays
            // null and the next read builds a new builder.
            if (field == null) {
                NotificationBuilder().apply {
                    hooks.registerCategories(this)
                    field = this
                }
            }
            return field
        }
        private set

    var scheduler: Scheduler = Scheduler()

    var policy: Logger = Logger

    var context: Context? = null

    val hasContext: Boolean
        get() = context != null


    var notificationReceiver: NotificationReceiver? = null

    private var state = IntentFactory()

    internal var token: String? = null

    var lock = ReentrantLock()

    var hooks = NotificationCategoryRegistrar()

    fun getState() = state

    internal companion object {
        @JvmField
        var instance: StateHandler? = null

        /**
         * Singleton access method.
         */
        fun getInstance(): StateHandler {
            // Only the first call creates an instance. Later calls return the same object unless
            // instance, a public JvmField, is reassigned.
            if (instance == null) {
                instance = StateHandler()
            }
            return instance!!
        }

        /** Same as [getInstance]. */
        fun instance(): StateHandler = getInstance()
    }
}
