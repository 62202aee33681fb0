/*
 * Timber tree that passes only error-level and higher messages, printing them to logcat and, when
 * a throwable is attached, also recording it and the message with Crashlytics.
 */
package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.DebugTree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        // Messages logged without a throwable go to logcat only.
        t?.let {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.recordException(it)
            firebaseCrashlytics.log("E/" + CrashlyticsTree::class.java.simpleName + ": " + message)
        }
    }
}
