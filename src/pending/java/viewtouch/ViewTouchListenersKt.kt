/*
 * Installs a touch listener that routes down, up and cancel events to lambdas run with the view as
 * receiver.
 */
package viewtouch

import android.view.View

fun <T : View> T.setTouchCallbacks(
    onDown: T.() -> Unit,
    onUp: T.() -> Unit,
    onCancel: (T.() -> Unit)? = null,
) {
    setOnTouchListener(object : TouchListener() {
        override fun down() {
            onDown(this@setTouchCallbacks)
        }

        override fun up() {
            onUp(this@setTouchCallbacks)
        }

        // With no onCancel, a cancelled gesture runs onUp.
        override fun cancel() {
            (onCancel ?: onUp).invoke(this@setTouchCallbacks)
        }
    })

}
