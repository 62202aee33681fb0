package com.bp.bpmenz.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.core.CrashlyticsTree
import app.di.initKoin
import com.bp.bpmenz.R
import com.bp.bpmenz.intro.IntroActivity
import com.google.firebase.FirebaseApp
import timber.log.Timber

/**
 * The application: starts Koin and the crash log tree, and keeps the activity on screen.
 */
class BPMeApplication : Application() {

    /**
     * BaseActivity sets this on resume and clears it on pause and destroy.
     */
    var currentActivity: Activity? = null

    /**
     * Base URL of the BPMe backend: the system property "bpme.baseUrl" when set, else the
     * bpme_base_url string resource.
     */
    val baseUrl: String
        get() = System.getProperty("bpme.baseUrl") ?: getString(R.string.bpme_base_url)

    override fun onCreate() {
        super.onCreate()
        instance = this
        // No manifest merger runs in this build, so Firebase's init provider is absent: the
        // default app is started here (a no-op where the provider already did it).
        FirebaseApp.initializeApp(this)
        initKoin(this)
        Timber.plant(CrashlyticsTree())
    }

    companion object {
        @JvmStatic
        lateinit var instance: BPMeApplication
            private set

        @JvmStatic
        val context: Context
            get() = instance.applicationContext

        /**
         * The session helper callers reach through the application: this same companion.
         */
        @JvmStatic
        val sessionHelper: Companion
            get() = this

        /**
         * The activity on screen when there is one, else the application context.
         */
        @JvmStatic
        fun getActivityContext(): Context = instance.currentActivity ?: context

        /**
         * The signed-in session is no longer valid on the server: the user is logged out, with the
         * logged-out message.
         */
        @JvmStatic
        fun setSessionExpired(expired: Boolean) {
            if (expired) logOut(true)
        }

        /**
         * Clears the stored session and opens the intro screen on a new task; showDialog makes it
         * show the logged-out message.
         */
        @JvmStatic
        @JvmOverloads
        fun logOut(showDialog: Boolean = false) {
            AppDependencies.instance.localStore.clearAccountData()
            val intent = Intent(context, IntroActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(IntroActivity.loggedOutExtra, showDialog)
            context.startActivity(intent)
        }
    }
}
