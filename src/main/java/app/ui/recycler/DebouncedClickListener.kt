/*
 * Runs onDebouncedClick at most once per 500 ms for each listener. A shared flag also blocks every
 * instance until a main-thread post clears it 500 ms after an accepted click.
 */
package app.ui.recycler

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {

    companion object {
        /**
         * Companion state, so a click on one view suppresses clicks on all other instances.
         */
        private var clicked = false
    }

    private var lastClickTime = 0L

    private fun postReset() {
        Handler(Looper.getMainLooper()).postDelayed({
            resetClickGuard()
        }, 500L)
    }

    private fun resetClickGuard() {
        clicked = false
    }

    override fun onClick(v: View) {
        val eventTime = SystemClock.uptimeMillis()
        // Rejects clicks that come within 500 ms of this instance's last accepted click.
        if (eventTime - lastClickTime <= 500L) {
            return
        }
        if (!clicked) {
            lastClickTime = eventTime
            clicked = true
            postReset()
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
