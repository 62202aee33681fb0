package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import om.a_2

class CrashlyticsTree : a_2.c_2() {
    /**
     * Only ERROR and above pass this check; lower priorities are not forwarded.
     */
    override fun k(tag: String?, priority: Int): Boolean {
        return priority >= Log.ERROR
    }

    override fun l(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.m(priority, tag, message, t)
        // Only entries carrying a throwable reach Crashlytics; plain messages are skipped.
        t?.let {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.recordException(it)
            // The message is logged alongside the exception, prefixed with this class name.
            firebaseCrashlytics.c("E/" + CrashlyticsTree::class.java.simpleName + ": " + message)
        }
    }
}
