/*
 * When the watched view is detached, removes the owner's container from the window manager at
 * once, but only if the container still has a window token.
 */
package app.messages

import android.view.View

class InAppViewAttachListener(val owner: InAppNotificationView): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        if(owner.container.windowToken != null) {
            owner.windowManager.removeViewImmediate(owner.container)
        }
    }

}
