/*
 * Keeps the SDK's store and profile broadcast receivers, both held by StateHandler, attached to
 * the most recently started activity through LocalBroadcastManager. Each activity start points
 * both receivers' activityRef at that activity and re-registers them, store for MessageIntent and
 * profile for DISPLAY_STREAM. A pause unregisters both. Either receiver is skipped while it or the
 * context is null.
 */
package app.messages

import android.app.Activity
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference

internal class ActivityTracker : SessionListener {
    private val sdk = StateHandler.getInstance()

    /**
     * Any IllegalArgumentException from unregistering is swallowed, so a pause never propagates it
     * to the caller.
     */
    public override fun onAppPaused() {
        try {
            sdk.context?.let { context ->
                val localBroadcastManager = LocalBroadcastManager.getInstance(context)
                sdk.store?.let { localBroadcastManager.unregisterReceiver(it) }
                sdk.profile?.let { localBroadcastManager.unregisterReceiver(it) }
            }
        } catch (_: IllegalArgumentException) {
        }
    }

    public override fun onActivityStarted(activity: Activity) {
        sdk.context?.let { context ->
            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            sdk.store?.let {
                // A weak reference lets the receiver reach the activity without keeping a stopped
                // activity alive.
                it.activityRef = WeakReference(activity)
                // Unregistering before registering means repeated starts leave one registration of
                // this receiver instead of one per start.
                localBroadcastManager.unregisterReceiver(it)
                localBroadcastManager.registerReceiver(
                    it,
                    IntentFilter("com.fentetec.mobile.sdk.MessageIntent")
                )
            }
            sdk.profile?.let {
                it.activityRef = WeakReference(activity)
                localBroadcastManager.unregisterReceiver(it)
                localBroadcastManager.registerReceiver(
                    it,
                    IntentFilter("com.fentetec.mobile.sdk.DISPLAY_STREAM")
                )
            }
        }
    }
}
