/*
 * When the dismiss animation ends, hides the in-app container, then removes it from the window
 * manager on a later main-thread turn.
 */
package app.messages

import android.os.Handler
import android.os.Looper
import android.view.View
import animation.AnimationHelper

class InAppDismissListener(val owner: InAppNotificationView): AnimationHelper.Listener {

    override fun onStart() {

    }

    override fun onEnd() {
        owner.container.visibility = View.GONE
        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper defers removal until the current callback has returned.
        handler.post { removeOverlayView(owner) }
    }

    private fun removeOverlayView(owner: InAppNotificationView) {
        // A null window token means the container is not attached, and WindowManager.removeView
        // throws for a view that is not attached.
        if (owner.container.windowToken != null) {
            owner.windowManager.removeView(owner.container)
        }
    }

}
